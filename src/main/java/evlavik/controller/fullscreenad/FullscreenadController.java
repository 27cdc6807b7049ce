/*
 * Serves the full-screen ad images for one ad position. The handler rejects a blank position. The
 * show method then finds the ads at that position and loads the images of the first one. It
 * prefixes each image path with the FULLSCREEN_IMG address from the dictionary, copies the ad's
 * display time onto every image, and sends the images as Result rows.
 */
package evlavik.controller.fullscreenad;

import com.base.web.BaseAction;

import evlavik.entity.ad.Fullscreenadimg;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.fullscreenad.Fullscreenad;
import evlavik.service.ad.FullscreenadimgService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.fullscreenad.FullscreenadService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class FullscreenadController extends BaseAction{
	private static final Logger log=Logger.getLogger(FullscreenadController.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private FullscreenadService<Fullscreenad> fullscreenadService;
	@Autowired(required = false)
	private FullscreenadimgService<Fullscreenadimg> fullscreenadimgService;
	@Override
	protected String getClassDesc() {
		return "全屏广告接口";
	}
	
	/**
	 * 功能描述:查询全屏广告列表
	 */
	@RequestMapping(params = { "local"}, value = { "/3425" })
	public void queryFullScreenAdlst(@RequestParam("local") String local,HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		// falg only decides whether the query runs; a blank position gets the failure reply and
		// nothing more.
		boolean falg=true;
		try {
			 
			if (StringUtils.isBlank(local)) {
				log.debug("local为空");
				falg=false;
				sendFailureMessage(response,"广告位置为空。");
			}
			if (falg) {
				queryFullScreenAdlstShow(local, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现问题,请联系管理员。");
		}
	}

	/**
	 * 功能描述:查询全屏广告列表
	 */
	public void queryFullScreenAdlstShow(String local,HttpServletRequest request,HttpServletResponse response) throws Exception{
		Fullscreenad fullscreenad=new Fullscreenad();
		fullscreenad.setLocal(local);
		List<Fullscreenad> list = fullscreenadService.queryList(fullscreenad);
		// Stays null when no ad matches, so the reply then carries null rows rather than an empty
		// list.
		List<Fullscreenadimg> dataList=null;
		if (list.size()>0) {
			Fullscreenadimg full=new Fullscreenadimg();
			// Only the first ad is used; two ads at one position give the images of list.get(0)
			// alone.
			full.setFullscreenadid(list.get(0).getId());
			dataList = fullscreenadimgService.queryList(full);
			for (Fullscreenadimg img : dataList) {
				// Blank paths are left as they are, so they don't turn into a bare address prefix.
				if(StringUtils.isNotBlank(img.getPicurl())){
					img.setPicurl(dictionaryService
							.getPhotoAddress("FULLSCREEN_IMG")
							+ img.getPicurl());
				}
				// longtime comes from the parent ad, so every image of that ad carries the same
				// value.
				img.setLongtime(list.get(0).getLongtime());
			}
		}
		Result re =new Result();
		re.setRows(dataList);
		sendSuccessMessage(response, re);
	}
}

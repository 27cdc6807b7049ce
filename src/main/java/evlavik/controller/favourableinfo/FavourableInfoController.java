/*
 * Serves the detail endpoint /3423, whose detail content is the list of images stored for one
 * favourable id. The handler delegates to findFavourableInfoShow, which rejects a blank id and
 * queries images by favourable id. It then prefixes each non-blank picture path with the
 * configured photo address and sends the images as the rows of a Result. Exceptions are caught in
 * the handler.
 */
package evlavik.controller.favourableinfo;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.favourable.Favourable;
import evlavik.entity.favourable.Favourableimg;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.favourable.FavourableService;
import evlavik.service.favourable.FavourableimgService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 优惠详情接口
 */
@Controller
public class FavourableInfoController extends BaseAction {
	
	private static final Logger log = Logger.getLogger(FavourableInfoController.class);
	
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	
	@Autowired(required=false)
	private FavourableService<Favourable> favourableService;
	
	@Autowired(required=false)
	private FavourableimgService<Favourableimg> favourableimgService;

	@Override
	protected String getClassDesc() {
		return "优惠详情接口";
	}
	
	/**
	 * 优惠详情接口：按优惠信息id查询其图片(图片被设计成优惠详情内容形式)。
	 * @param id
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(params = {"id"},value={"/3423"})
	public void findFavourableInfo(@RequestParam("id") String id,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try{
			findFavourableInfoShow(id, request, response);
		}catch (Exception e){
			e.printStackTrace();
			log.debug(e);
			// Failures here are reported with sendSuccessStrMessage rather than
			// sendFailureMessage, unlike the validation failure below.
			this.sendSuccessStrMessage(response,"系统出现异常。");
		}
	}
	
	public void findFavourableInfoShow(String id,HttpServletRequest request,HttpServletResponse response) throws Exception{
		boolean flag = true;
		if(StringUtils.isBlank(id)){
			log.debug("id为空");
			flag = false;
			this.sendFailureMessage(response,"编码为空。");
		}
		if(flag){
			//查询图片部分的优惠详情
			Favourableimg fimg = new Favourableimg();
			fimg.setFavourableid(id);
			// The query object carries only the favourable id as its filter. An empty list still
			// produces a success response with no rows, and the Result total is never set here.
			List<Favourableimg> list = this.favourableimgService.queryList(fimg);
			for (Favourableimg temp : list) {
				if(StringUtils.isNotBlank(temp.getPicurl())){
					// The same FAVOURABLE_IMG prefix as the list endpoint is used, looked up once
					// for each image.
					temp.setPicurl(dictionaryService.getPhotoAddress("FAVOURABLE_IMG")+temp.getPicurl());
				}
			}

			Result result = new Result();
			result.setRows(list);
			this.sendSuccessMessage(response, result);
		}
	}
	
}

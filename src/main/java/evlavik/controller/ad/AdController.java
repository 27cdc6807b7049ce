/*
 * Serves request path /3409 with the full-screen images of an ad chosen by ad position and city.
 * queryADlst checks that both parameters are non-blank, then hands off to queryADlstShow.
 * queryADlstShow looks up the matching ads, loads the image rows of the first one, and prefixes
 * each picture URL with the dictionary's "FULLSCREEN_IMG" address. It then writes the rows in a
 * Result. Exceptions from either step are caught and logged in queryADlst.
 */
package evlavik.controller.ad;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.ad.Ad;
import evlavik.entity.ad.Fullscreenadimg;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.service.ad.AdService;
import evlavik.service.ad.FullscreenadimgService;
import evlavik.service.dictionary.TbDictionaryService;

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
public class AdController extends BaseAction {
    private static final Logger log = Logger.getLogger(AdController.class);
    @Autowired(required = false)
    private AdService<Ad> adService;
    @Autowired(required = false)
    private TbDictionaryService<TbDictionary> dictionaryService;
    @Autowired(required = false)
    private FullscreenadimgService<Fullscreenadimg> fullscreenadimgService;
    @Override
    protected String getClassDesc() {
        return "广告接口";
    }

    /**
     * Listing both names in params makes this mapping match only requests that carry both
     * parameters.
     */
    @RequestMapping(params={"adPositionId","cityId"},value="/3409")
    public void queryADlst(
    									@RequestParam("adPositionId") String adPositionId,
    								    @RequestParam("cityId") String cityId,
    									HttpServletRequest request,HttpServletResponse response) throws Exception{
        // falg stays true only while every check passes, and the lookup runs only if it is still
        // true at the end.
        boolean falg=true;
        try{
	        		if(StringUtils.isBlank(adPositionId)){
	        				log.debug("adPositionId为空");
	            			falg=false;
	            			sendFailureMessage(response,"广告位置为空。");
	
	             }
	        		if(StringUtils.isBlank(cityId)){
	        				log.debug("city为空");
		            		falg=false;
		            		sendFailureMessage(response,MemberUtil.getMsg("cityId"));
	
		             }
	         	if(falg){
	         			queryADlstShow(adPositionId, cityId, request, response);
	         	}
        	}catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendSuccessStrMessage(response,"系统出现异常。");
        }
    }
    public void  queryADlstShow(
            String adPositionId,
            String cityId,
            HttpServletRequest request,HttpServletResponse response) throws Exception{
        Ad ad=new Ad();
        ad.setAdpositionid(adPositionId);
        ad.setCity(cityId);
        List<Ad> list= adService.queryList(ad);
        // dataList stays null when no ad matches, which is why the rows are chosen from list
        // further down.
        List<Fullscreenadimg> dataList=null;
        if(list.size()>0) {
        	// only the images of the first matching ad are returned
        	Fullscreenadimg full=new Fullscreenadimg();
        	full.setFullscreenadid(list.get(0).getId());
        	dataList=fullscreenadimgService.queryList(full);
        	 for (Fullscreenadimg fullscreenadimg : dataList) {
        		 if(StringUtils.isNotBlank(fullscreenadimg.getPicurl())){
        			 	// Only non-blank URLs are prefixed, and the dictionary address is fetched
        			 	// once per image; e.g. picurl "a.jpg" becomes that address followed by
        			 	// "a.jpg".
        			 	fullscreenadimg.setPicurl(dictionaryService.getPhotoAddress("FULLSCREEN_IMG")+fullscreenadimg.getPicurl());
                 }
			}

        }
        Result result = new Result();
        // With no matching ad the empty ad list is sent as rows instead of the null dataList, so
        // the client gets an empty row set.
        if(list.isEmpty()){
            result.setRows(list);
        }else{
            result.setRows(dataList);
        }
        sendSuccessMessage(response,result);
    }
}

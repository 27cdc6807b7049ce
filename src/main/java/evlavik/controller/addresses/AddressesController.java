/*
 * Handles request path /3466, which adds a new address for a member or edits an existing one.
 * addOrUpdateAddr requires seven parameters to be non-blank and reports the first blank one. When
 * an id is given, it loads the stored address and rejects the request if that address is missing
 * or belongs to another member. addOrUpdateAddrShow then writes the record, and the success text
 * depends on whether id was blank. Exceptions are logged and answered with MemberUtil's database
 * message.
 */
package evlavik.controller.addresses;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.addresses.Addresses;
import evlavik.service.addresses.AddressesService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AddressesController extends BaseAction {
    private static final Logger log = Logger.getLogger(AddressesController.class);
    @Autowired(required = false)
    private AddressesService<Addresses> addressesService;
    @Override
    protected String getClassDesc() {
        return "addresses";
    }

    @RequestMapping(params={"addr","linkName","linkPhone","provinceId","cityId","areaId","memberId"},value="/3466")
    public void addOrUpdateAddr(
    									@RequestParam("addr") String addr,
    									@RequestParam("linkName") String linkName,
    									@RequestParam("linkPhone") String linkPhone,
    									@RequestParam("provinceId") String provinceId,
    									@RequestParam("cityId") String cityId,
    									@RequestParam("areaId") String areaId,
    									String id,
    									@RequestParam("memberId") String memberId,
    									HttpServletRequest request,HttpServletResponse response) throws Exception{
    	 // The checks run in declaration order and stop at the first blank value, so only one
    	 // failure message is sent.
    	 if(StringUtils.isBlank(addr)){
             	log.debug("addr为空");
        		sendFailureMessage(response,MemberUtil.getMsg("addr"));
    	 }
    	 else if(StringUtils.isBlank(linkName)){
             	log.debug("linkName为空");
        		sendFailureMessage(response,MemberUtil.getMsg("linkName"));
    	  }
    	 else if(StringUtils.isBlank(linkPhone)){
             	log.debug("linkPhone为空");
        		sendFailureMessage(response,MemberUtil.getMsg("linkPhone"));
    	  }
    	 else if(StringUtils.isBlank(provinceId)){
             	log.debug("provinceId为空");
        		sendFailureMessage(response,MemberUtil.getMsg("provinceId"));
    	  }
    	 else if(StringUtils.isBlank(cityId)){
             	log.debug("cityId为空");
        		sendFailureMessage(response,MemberUtil.getMsg("cityId"));
    	  }
    	 else if(StringUtils.isBlank(areaId)){
             	log.debug("areaId为空");
        		sendFailureMessage(response,MemberUtil.getMsg("areaId"));
    	  }
    	 else if(StringUtils.isBlank(memberId)){
             	log.debug("memberId为空");
        		sendFailureMessage(response,MemberUtil.getMsg("memberId"));
    	  }
    	 else{
    		 try {
    			 // queryById runs only for a non-blank id; for a blank id old stays null and the
    			 // ownership check that follows is skipped.
    			 Addresses old = StringUtils.isBlank(id) ? null : addressesService.queryById(id);
    			 // Example: id "5" stored with memberid "m1" and a request memberId of "m2" fails
    			 // the equals test, so the request gets the failure response.
    			 if(StringUtils.isNotBlank(id) && (old == null || !StringUtils.equals(old.getMemberid(), memberId))){
    				 sendFailureMessage(response, "非法操作");
    				 // Returning here keeps both the write and the success message from following
    				 // the failure response.
    				 return;
    			 }
    			 addOrUpdateAddrShow(addr, linkName, linkPhone, provinceId, cityId, areaId,id,memberId,response,request);
    			 // The message uses the same blank-id test that addOrUpdateAddrShow uses to choose
    			 // between add and update, so the text matches the action taken.
    			 if(StringUtils.isNotBlank(id)){
    				 sendSuccessStrMessage(response, MemberUtil.getSuccessMsg("修改地址成功"));
    			 }else{
    				 sendSuccessStrMessage(response, MemberUtil.getSuccessMsg("添加地址成功"));
    			 }
    		 } catch (Exception e) {
    			e.printStackTrace();
    			log.debug(e);
				sendSuccessStrMessage(response,MemberUtil.getDbMsg());
    		 }
    	}
    }

  	// a blank id adds a new address, otherwise the existing one is updated
  	private void addOrUpdateAddrShow(String addr, String linkName, String linkPhone, String provinceId, String cityId, String areaId,
  			String id,String memberId,HttpServletResponse response, HttpServletRequest request) throws Exception{
  		Addresses addresses=new Addresses();
  		addresses.setAddr(addr);
  		addresses.setCityid(cityId);
  		// The not-deleted flag is set on both paths, so an update also writes DELETE__STATUS_WSC
  		// for this address.
  		addresses.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
  		addresses.setLinkname(linkName);
  		addresses.setLinkphone(linkPhone);
  		addresses.setProvinceid(provinceId);
  		addresses.setAreaid(areaId);
  		addresses.setMemberid(memberId);
  		addresses.setId(id);
  		if(StringUtils.isBlank(id)){
  			addressesService.add(addresses);
  		}else{
  			addressesService.updateBySelective(addresses);
  		}
    }
}

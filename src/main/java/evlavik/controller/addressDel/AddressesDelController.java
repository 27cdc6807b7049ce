/*
 * Handles request path /3469 by marking a member's address as deleted. The public deleteAddr
 * checks that id is non-blank, loads the stored address, and goes on only when it exists and its
 * memberid equals the memberId parameter. The private overload then writes the deleted flag
 * through updateBySelective and sends the success message. Any exception from the lookup or the
 * update is caught, logged and answered with a failure message.
 */
package evlavik.controller.addressDel;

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
public class AddressesDelController extends BaseAction {
    private static final Logger log = Logger.getLogger(AddressesDelController.class);
    @Autowired(required = false)
    private AddressesService<Addresses> addressesService;
    @Override
    protected String getClassDesc() {
        return "addresses";
    }

    @RequestMapping(params={"id"},value="/3469")
    public void deleteAddr(
    		@RequestParam("id") String id,
    		@RequestParam(value="memberId",required=false) String memberId,
    		HttpServletRequest request,HttpServletResponse response) throws Exception{
   		 if(StringUtils.isBlank(id)){
             	log.debug("id为空");
        		sendFailureMessage(response,MemberUtil.getMsg("id"));
   		 }else{
   			 try {
   				// only the member the address belongs to deletes it
   				Addresses old = addressesService.queryById(id);
   				if(old == null || !StringUtils.equals(old.getMemberid(), memberId)){
   					sendFailureMessage(response, "非法操作");
   					// The return keeps the delete from running after the failure response has been
   					// sent.
   					return;
   				}
   				// The argument order (id, response, request) selects the private overload, so this
   				// is not a recursive call.
   				deleteAddr( id,response,request);
   			} catch (Exception e) {
   				e.printStackTrace();
   				log.debug(e);
   				sendFailureMessage(response,MemberUtil.getDbMsg());
   			}
   		 }
   }

 	// soft delete: only the deleted flag is set
 	private void deleteAddr(String id,HttpServletResponse response,
 			HttpServletRequest request) throws Exception{
 			Addresses addresses=new Addresses();
 			addresses.setIsdeleted(MemberUtil.DELETE__STATUS_YSC);
 			addresses.setId(id);
 			addressesService.updateBySelective(addresses);
 			sendSuccessStrMessage(response, MemberUtil.getSuccessMsg("删除成功"));
 	}

}

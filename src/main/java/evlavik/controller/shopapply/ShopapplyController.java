/*
 * Handles the merchant-entry request mapped to /3459. It checks that applyer, linkPhone and cellId
 * are non-blank, builds a Shopapply from them and passes it to the service's add. It then writes a
 * success or failure message through BaseAction's send methods.
 */
package evlavik.controller.shopapply;

import com.base.web.BaseAction;

import evlavik.entity.shopapply.Shopapply;
import evlavik.service.shopapply.ShopapplyService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 商家入驻管理
 */
@Controller
public class ShopapplyController extends BaseAction {
 
 private static final Logger log = Logger
   .getLogger(ShopapplyController.class);

 /**
  * Because required is false, the context can start without a ShopapplyService bean. In that case
  * the field stays null, the add call throws, and the inner catch answers with the failure
  * message.
  */
 @Autowired(required = false)
 private ShopapplyService<Shopapply> shopapplyService;
 
 @Override
 protected String getClassDesc() {
  return "shopapply";
 }
 
 /**
  * 
  *<p>Title: applyShop</p>  
  *<p>Description: 商家入驻</p>  
  * @param applyer
  * @param linkPhone
  * @param cellId
  * @param request
  * @param response
  * @throws Exception
  */
 @RequestMapping(value = "/3459", params = { "applyer", "linkPhone","cellId" })
 public void applyShop(@RequestParam("applyer") String applyer, @RequestParam("linkPhone") String linkPhone
   ,@RequestParam("cellId") String cellId 
   , HttpServletRequest request, HttpServletResponse response)
   throws Exception {
  try {
      // The three checks run in order, so a request with several blank fields gets a single
      // failure response for the first blank one only.
      if(StringUtils.isBlank(applyer)){
          log.debug("applyer为空");
          sendFailureMessage(response, "系统异常请联系管理员。");
      }else if(StringUtils.isBlank(linkPhone)){
          log.debug("linkPhone为空");
          sendFailureMessage(response, "系统异常请联系管理员。");
      }else if(StringUtils.isBlank(cellId)){
          log.debug("cellId为空");
          sendFailureMessage(response, "系统异常请联系管理员。");
      }else{
          Shopapply shopapply = new Shopapply();
          shopapply.setApplyer(applyer);
          shopapply.setCellid(cellId);
          shopapply.setLinkphone(linkPhone);
          // This inner try catches errors from add itself, so a failed insert answers with the
          // same failure text as a blank field rather than reaching the outer handler.
          try {
              shopapplyService.add(shopapply);
              sendSuccessStrMessage(response, "入驻成功");
          } catch (Exception e) {
              sendFailureMessage(response, "系统异常请联系管理员。");
          }
      }
     } catch (Exception e) {
      // This outer handler covers exceptions thrown outside the inner try, such as those from the
      // validation sends.
      e.printStackTrace();
      log.debug(e);
      sendSuccessStrMessage(response, "系统出现异常。");
     }
  
 }
}

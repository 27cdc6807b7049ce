/*
 * Handles request path /3467 by returning one page of a member's addresses that are not flagged as
 * deleted. queryAddrst checks page, rows and memberId for blanks. queryAddrstShow builds an
 * AddressesPage with those values and the not-deleted filter, and runs queryByList. It then
 * returns a Result holding the page rows and the total row count from the same pager. Exceptions
 * from the query are caught, logged and answered with MemberUtil's database message.
 */
package evlavik.controller.addressList;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.addresses.Addresses;
import evlavik.entity.dictionary.Result;
import evlavik.page.addresses.AddressesPage;
import evlavik.service.addresses.AddressesService;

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
public class AddressesListController extends BaseAction {
    private static final Logger log = Logger.getLogger(AddressesListController.class);
    @Autowired(required = false)
    private AddressesService<Addresses> addressesService;
    @Override
    protected String getClassDesc() {
        return "addresses";
    }

    @RequestMapping(params={"page","rows","memberId"},value="/3467")
    public void queryAddrst(
    								   @RequestParam("page") String page,
    								   @RequestParam("rows") String rows,
    								   @RequestParam("memberId") String memberId,
    								   HttpServletRequest request,HttpServletResponse response) throws Exception{
    	// The else-if chain reports only the first blank parameter, in the order page, rows,
    	// memberId, so each request gets one response.
    	if(StringUtils.isBlank(page)){
         	log.debug("page为空");
     		sendFailureMessage(response,MemberUtil.getMsg("page"));
    	}else if(StringUtils.isBlank(rows)){
             	log.debug("rows为空");
        		sendFailureMessage(response,MemberUtil.getMsg("rows"));
	    }else if(StringUtils.isBlank(memberId)){
         	log.debug("memberId为空");
     		sendFailureMessage(response,MemberUtil.getMsg("memberId"));
    	}
    	else{
    		try {
    			queryAddrstShow( page, rows, memberId,response,request);
    		} catch (Exception e) {
    			e.printStackTrace();
    			log.debug(e);
				sendSuccessStrMessage(response,MemberUtil.getDbMsg());
			}
    	}
    }

  	private void queryAddrstShow(String page, String rows, String memberId,
  			HttpServletResponse response, HttpServletRequest request) throws Exception{
  		AddressesPage addressesPage=new AddressesPage();
  		// page and rows must be integer text; a value such as "abc" makes Integer.valueOf throw
  		// NumberFormatException, which queryAddrst catches.
  		addressesPage.getPager().setPageId(Integer.valueOf(page));
  		addressesPage.getPager().setPageSize(Integer.valueOf(rows));
  		// The WSC filter leaves out addresses the delete endpoint has flagged with
  		// DELETE__STATUS_YSC.
  		addressesPage.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
  		addressesPage.setMemberid(memberId);
  		List<Addresses> dataList=addressesService.queryByList(addressesPage);
  	    Result result = new Result();
        // The total is read from the same pager object that was passed to queryByList, after the
        // query has run, rather than from the size of dataList.
        result.setTotal(addressesPage.getPager().getRowCount());
        result.setRows(dataList);
        sendSuccessMessage(response,result);

   }

}

/*
 * Serves the /3415 request, a paged list of price entries that can be filtered by name and price
 * category. queryPriceCategorylst checks that page and rows are not blank and passes all inputs to
 * queryPriceCategorylstShow. That method fills a PricePage with the filters and pager settings,
 * runs priceService.queryByList, reformats each non-blank createdate through
 * MemberUtil.getFormatString and sends the list together with the pager's row count as total.
 * Errors of any kind, including a Throwable declared by the helper, are caught and answered with a
 * failure message.
 */
package evlavik.controller.price;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.price.Price;
import evlavik.page.price.PricePage;
import evlavik.service.price.PriceService;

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
 * 物价
 *
 */
@Controller
public class PriceController extends BaseAction {

	private static final Logger log = Logger.getLogger(PriceController.class);
	@Autowired(required = false)
	private PriceService<Price> priceService;

	@Override
	protected String getClassDesc() {
		return "物价信息接口";
	}

	/**
	 * 物价信息列表
	 * 
	 * @param page
	 * @param rows
	 * @param priceCategoryId
	 * @param name
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3415", params = { "page", "rows" })
	public void queryPriceCategorylst(@RequestParam(value = "page") String page, @RequestParam(value = "rows") String rows,String priceCategoryId,String name,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean falg = true;  
		try {
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			}else if(StringUtils.isBlank(rows)){
				log.debug("rows为空");
				sendFailureMessage(response, "系统异常请联系管理员。"); 
			}else if(falg){
				queryPriceCategorylstShow(page, rows,priceCategoryId,name, request,response);
			} 
		} catch (Exception e) {
			log.debug(e);
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		} catch (Throwable e) {
			e.printStackTrace(); 
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}

	}
	
	
	//物价信息列表，可按名称和分类筛选
	public void queryPriceCategorylstShow(String page, String rows,String priceCategoryId,String name, HttpServletRequest request,
			HttpServletResponse response) throws Throwable { 
		PricePage price = new PricePage() ;
		if(!StringUtils.isBlank(name)){
			price.setName(name);
		}
		// A category id of "0" is treated like no category, so the query is left unfiltered by
		// category.
		if(!StringUtils.isBlank(priceCategoryId)&&!"0".equals(priceCategoryId)){
			price.setPricecategoryid(priceCategoryId);
		}
		// A non-numeric page or rows makes Integer.valueOf throw NumberFormatException, answered
		// by the caller's failure reply.
		price.getPager().setPageId(Integer.valueOf(page));
		price.getPager().setPageSize(Integer.valueOf(rows)); 
		List<Price> dataList = priceService.queryByList(price);
		for (Price price2 : dataList) {
			if (!StringUtils.isBlank(price2.getCreatedate()))
				price2.setCreatedate(MemberUtil.getFormatString(price2.getCreatedate()));
		}
		Result result = new Result();
		// The total is read from the pager after queryByList, so it is whatever row count the
		// query left on this same PricePage.
		result.setTotal(price.getPager().getRowCount());
		result.setRows(dataList); 
		sendSuccessMessage(response, result);
	}
 
}

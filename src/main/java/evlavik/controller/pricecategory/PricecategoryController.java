/*
 * Serves the /3414 request, which sends the price categories returned by
 * pricecategoryService.queryList(null) as the rows of a Result, with no paging, filters or total.
 * No request parameters are read, and any exception is logged and answered with a failure message.
 */
package evlavik.controller.pricecategory;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.pricecategory.Pricecategory;
import evlavik.service.pricecategory.PricecategoryService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class PricecategoryController extends BaseAction {

	private static final Logger log = Logger.getLogger(PricecategoryController.class);

	/**
	 * Optional injection: a missing bean leaves this null, and the queryList call then throws into
	 * the catch below.
	 */
	@Autowired(required = false)
	private PricecategoryService<Pricecategory> pricecategoryService;
	@Override
	protected String getClassDesc() {
		return "物价分类接口";
	}

	/**
	 * 物价分类
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3414"  )
	public void queryPriceCategorylst( HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		 
		try { 
			// null is passed as the query argument, so no condition from the request narrows the
			// list.
			List<Pricecategory> dataList = pricecategoryService.queryList(null);
			log.debug("加载物价分类成功"); 
			Result result = new Result();
			result.setRows(dataList); 
			sendSuccessMessage(response,result);
		} catch (Exception e) {
			log.debug(e); 
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		} 

	}
	

}

/*
 * Serves a shop's goods-category list over HTTP. The request handler checks that a shop id was
 * given, then the worker method queries the categories filtered by that id and sends them back as
 * the rows of a Result. A blank id gets a failure reply. Any exception thrown along the way is
 * caught by the handler and answered with an error text.
 */
package evlavik.controller.goodscategory;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.goodscategory.Goodscategory;
import evlavik.service.goodscategory.GoodscategoryService;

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
public class GoodscategoryController  extends BaseAction {
	
	private static final Logger log = Logger.getLogger(GoodscategoryController.class);

	 /**
	 * 商品分类
	 */
	@Autowired(required = false)
	private GoodscategoryService<Goodscategory> goodscategoryService;
	 
	@Override
	protected String getClassDesc() {
		return "goodscategory";
	}
	
	/**
 	 * 查询店铺的商品分类list
 	 * @param request
 	 * @param response
 	 */
	@RequestMapping(value = "/3455", params = {"shopId"})
	public void findGoodsCategoryLst(@RequestParam(value = "shopId") String shopId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// The params mapping requires shopId to be present, but the value may still be empty
			// or whitespace, which isBlank catches here.
			if(StringUtils.isBlank(shopId)){
				log.debug("shopId为空");
				sendFailureMessage(response,"系统异常请联系管理员。");	
			}else {
				findGoodsCategoryLstShow(shopId , request, response);
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 log.debug(e);
			 sendSuccessStrMessage(response, "系统出现异常。");	
		}
 		
	}
	
	/**
	 * 主方法
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	public void findGoodsCategoryLstShow(String shopId, HttpServletRequest request, HttpServletResponse response) throws Exception{
		// The probe entity carries only the shop id, so the query matches on that field alone.
		Goodscategory goodscategory = new Goodscategory();
		goodscategory.setShopid(shopId);
		List<Goodscategory> dataList = goodscategoryService.queryList(goodscategory);
		Result result = new Result();
		result.setRows(dataList);
		sendSuccessMessage(response, result); 
	}

}

/*
 * Serves /3453, which returns the shop category list. findShopCategoryLst wraps
 * findShopCategoryLstShow in a catch-all, and findShopCategoryLstShow queries the service with an
 * empty Shopcategory probe and sends the list as the rows of a Result.
 */
package evlavik.controller.shopcategory;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.shopcategory.Shopcategory;
import evlavik.service.shopcategory.ShopcategoryService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 商家品类管理
 */
@Controller
public class ShopcategoryController extends BaseAction {
 
 private static final Logger log = Logger
   .getLogger(ShopcategoryController.class);

 @Autowired(required = false)
 private ShopcategoryService<Shopcategory> shopcategoryService;
 
 @Override
 protected String getClassDesc() {
  return "shopcategory";
 }
 
 /**
  * 
  *<p>Title: findShopCategoryLst</p>  
  *<p>Description: 商家品类查询</p>  
  * @param request
  * @param response
  * @throws Exception
  */
 @RequestMapping(value = "/3453")
 public void findShopCategoryLst(HttpServletRequest request, HttpServletResponse response)
   throws Exception {
  try {
   // Any exception from the query or from sending the response is caught here, printed, logged at
   // debug level and answered with a fixed message.
   findShopCategoryLstShow(request, response);
  } catch (Exception e) {
   e.printStackTrace();
   log.debug(e);
   sendSuccessStrMessage(response, "系统出现异常。");
  }
  
 }
 
 /**
  * 客户获取品类【暂时不需要输入参数】
  * @param request
  * @param response
  * @throws Exception
  */
 public void findShopCategoryLstShow(HttpServletRequest request, HttpServletResponse response) throws Exception{
  // No field of the probe is set and no request parameter is read, so the result does not depend
  // on anything the client sends.
  Shopcategory shopcategory = new Shopcategory();
  List<Shopcategory> dataList = shopcategoryService.queryList(shopcategory);
  // Rows is the only field set on the Result before it is sent.
  Result result = new Result();
  result.setRows(dataList);
  sendSuccessMessage(response, result);
 }
}

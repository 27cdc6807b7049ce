/*
 * Declares the shop-discount controller with a logger and an optional ShopdiscountService. It maps
 * no requests itself and only supplies "shopdiscount" to BaseAction through getClassDesc.
 */
package evlavik.controller.shopdiscount;

import com.base.web.BaseAction;

import evlavik.entity.shopdiscount.Shopdiscount;
import evlavik.service.shopdiscount.ShopdiscountService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 商家特惠管理
 */
@Controller
public class ShopdiscountController extends BaseAction {
 
 private static final Logger log = Logger
   .getLogger(ShopdiscountController.class);

 /**
  * Stays null when no matching bean exists, since required is false.
  */
 @Autowired(required = false)
 private ShopdiscountService<Shopdiscount> shopdiscountService;
 
 @Override
 protected String getClassDesc() {
  return "shopdiscount";
 }
}

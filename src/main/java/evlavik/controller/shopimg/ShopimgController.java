/*
 * Declares the shop-image controller with a logger and an optional ShopimgService. It maps no
 * requests and only supplies "shopimg" to BaseAction through getClassDesc.
 */
package evlavik.controller.shopimg;

import com.base.web.BaseAction;

import evlavik.entity.shopimg.Shopimg;
import evlavik.service.shopimg.ShopimgService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 商家图片
 */
@Controller
public class ShopimgController extends BaseAction {
 
 private static final Logger log = Logger
   .getLogger(ShopimgController.class);

 @Autowired(required = false)
 private ShopimgService<Shopimg> shopimgService;
 
 @Override
 protected String getClassDesc() {
  return "shopimg";
 }
}

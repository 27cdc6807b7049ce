/*
 * Returns one goods order together with its line items. The handler rejects a blank orderId, and
 * queryOrderInfoLstShow then loads the order. It prefixes the shop image and each item's goods
 * image with a base address from the dictionary service, attaches the item list to the order and
 * sends the order as the rows of a Result. Any exception thrown during these lookups reaches the
 * handler, which answers with the generic database failure message.
 */
package evlavik.controller.orderitem;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.entity.orderitem.Orderitem;
import evlavik.page.orderitem.OrderitemPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.goodsorder.GoodsorderService;
import evlavik.service.orderitem.OrderitemService;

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
/**
 * 查询物品订单详情接口
 */
public class OrderitemController extends BaseAction {
	private static final Logger log = Logger.getLogger(OrderitemController.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private GoodsorderService<Goodsorder> goodsorderService;
	@Autowired(required = false)
	private OrderitemService<Orderitem> orderitemService;
	@Override
	protected String getClassDesc() {
		return "orderitem";
	}

	@RequestMapping(params = {"orderId"}, value = "/3480")
	public void queryOrderInfoLst(@RequestParam("orderId")  String orderId, HttpServletRequest request, HttpServletResponse response) {
		try {
			if (StringUtils.isBlank(orderId)) {
				log.debug("orderId为空");
				sendFailureMessage(response, MemberUtil.getMsg("orderId"));
			} else {
				queryOrderInfoLstShow(orderId, response,request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, MemberUtil.getDbMsg());
		}
	}

	private void queryOrderInfoLstShow(String orderId, HttpServletResponse response,HttpServletRequest request) throws Exception {
		Goodsorder order = goodsorderService.queryById(orderId);
		if(order == null) {
			sendFailureMessage(response, MemberUtil.getSuccessMsg("此订单不存在"));
		}else {
			// Only non-blank image paths get the prefix, so a missing image stays blank instead of
			// turning into a bare base address.
			if(StringUtils.isNotBlank(order.getShopImg())) {
				order.setShopImg(dictionaryService.getPhotoAddress("SHOP_IMG")+order.getShopImg());
			}
			OrderitemPage item = new OrderitemPage();
			// Items are selected by order id together with the MemberUtil.DELETE__STATUS_WSC value
			// on isdeleted.
			item.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
			item.setOrderid(orderId);
			List<Orderitem> itemList  = orderitemService.queryByList(item);
			// The base address is looked up again for each item that has an image; for example,
			// three such items cause three lookups with the key "GOODS_IMG".
			if(!itemList.isEmpty()){
				for(Orderitem orderitem:itemList){
					if(StringUtils.isNotBlank(orderitem.getGoodImg())) {
						orderitem.setGoodImg(dictionaryService.getPhotoAddress("GOODS_IMG")+orderitem.getGoodImg());
					}
				}
			}
			// The list is attached even when it is empty, so an order without items is still
			// returned, with an empty orderitem list.
			order.setOrderitem(itemList);
			Result result = new Result();
			result.setRows(order);
			sendSuccessOdMessage(response, result);
		}
		
	}
}

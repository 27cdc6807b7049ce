/*
 * Places a goods order for a member. The handler checks six required request values, generates one
 * random id and passes everything to the worker. The worker confirms the delivery address belongs
 * to the member, prices each item from the stored goods, then saves the order followed by its
 * items. The generated id is both the order's own id and the order id stamped on every item, which
 * links them. Replies are written directly to the response, and the success message is built from
 * that id.
 */
package evlavik.controller.goodsorder;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.addresses.Addresses;
import evlavik.entity.goods.Goods;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.entity.orderitem.Orderitem;
import evlavik.service.addresses.AddressesService;
import evlavik.service.goods.GoodsService;
import evlavik.service.goodsorder.GoodsorderService;
import evlavik.service.orderitem.OrderitemService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class GoodsorderController extends BaseAction {
	
	private static final Logger log = Logger.getLogger(GoodsorderController.class);
	
	@Override
	protected String getClassDesc() {
		return "goodsorder";
	}

	 @Autowired(required = false)
	 private GoodsorderService<Goodsorder> goodsorderService;
	 
	 @Autowired(required = false)
	 private AddressesService<Addresses> addressesService;
	 
	 @Autowired(required = false)
	 private OrderitemService<Orderitem> orderitemService;
	 
	 @Autowired(required = false)
	 private GoodsService<Goods> goodsService;
	 
	 
	/**
	 * 下订单
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/3460")
	public void addOrder(@RequestParam(value = "addressesId")String addressesId,@RequestParam(value = "paymentId")String paymentId,
			@RequestParam(value = "expectedDate")String expectedDate,@RequestParam(value = "lst")String lst,
			@RequestParam(value = "memberId")String memberId,@RequestParam(value = "shopId")String shopId,
			HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Checks run in a fixed order and only the first blank value is reported, each through a
		// message keyed by the parameter name.
		try {
			
			if(StringUtils.isBlank(addressesId)){
				log.debug("addressesId为空");
				sendFailureMessage(response, MemberUtil.getMsg("addressesId"));
			}else if(StringUtils.isBlank(paymentId)){
				log.debug("paymentId为空");
				sendFailureMessage(response, MemberUtil.getMsg("paymentId"));
			}else if(StringUtils.isBlank(expectedDate)){
				log.debug("expectedDate为空");
				sendFailureMessage(response, MemberUtil.getMsg("expectedDate"));
			}else if(StringUtils.isBlank(lst)){
				log.debug("lst为空");
				sendFailureMessage(response, MemberUtil.getMsg("lst"));
			}else if(StringUtils.isBlank(memberId)){
				log.debug("memberId为空");
				sendFailureMessage(response, MemberUtil.getMsg("memberId"));
			}else if(StringUtils.isBlank(shopId)){
				log.debug("shopId为空");
				sendFailureMessage(response, MemberUtil.getMsg("shopId"));
			}else{
				// Failures inside the worker, including unparsable JSON or a non-numeric price or
				// quantity, are answered with the database error message.
				try {
					String uuid = UUID.randomUUID().toString();
					addOrderShow(addressesId, paymentId, expectedDate, lst, memberId, shopId,uuid, response, request);
				} catch (Exception e) {
					sendFailureMessage(response, MemberUtil.getDbMsg());
				}
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 log.debug(e);
			 sendFailureMessage(response, MemberUtil.getDbMsg());
		}
	}
	
	private void addOrderShow(String addressesId, String paymentId,
			String expectedDate, String lst, String memberId, String shopId, String uuid,HttpServletResponse response, HttpServletRequest request) throws Exception {
		Addresses addresses = addressesService.queryById(addressesId);
		// The address must exist and its member id must match the requesting member; otherwise
		// nothing is saved and a delivery-address message is returned.
		if(addresses != null && StringUtils.equals(addresses.getMemberid(), memberId)){
			JSONArray jsonArray = JSONArray.fromObject(lst);
			@SuppressWarnings("unchecked")
			List<Goods> goods = JSONArray.toList(jsonArray, Goods.class);//转换为商品列表
			
			Double priceSum = 0d; 
			List<Orderitem> itemList = new ArrayList<Orderitem>();
			for (Goods g : goods) {
				// The client-sent price is overwritten with the stored one, so the total reflects
				// database prices. One unknown id aborts the whole request before anything is
				// written.
				Goods stored = goodsService.queryById(g.getId());//价格以库中商品为准
				if(stored == null){
					sendFailureMessage(response, "商品不存在");
					return;
				}
				g.setPrice(stored.getPrice());
				Orderitem item = new Orderitem();
				// Example: stored price 2.5 with num 4 adds 10.0. A second line of 1.0 times 3
				// brings priceSum to 13.0, which is stored below as the string "13.0".
				priceSum += Double.valueOf(g.getPrice()) * Double.valueOf(g.getNum());
				item.setOrderid(uuid);
				item.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
				item.setGoodsnum(g.getNum());
				item.setGoodsprice(g.getPrice());
				item.setCreator(memberId);
				item.setgId(g.getId());
				itemList.add(item);
			}
			Goodsorder order = new Goodsorder();
			order.setReviewType("0");
			order.setAddr(addresses.getProvinceName() + addresses.getCityName() + addresses.getAreaName() + addresses.getAddr());
			order.setCreator(memberId);
			order.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
			order.setOrderprice(String.valueOf(priceSum));
			order.setExpecteddate(expectedDate);
			order.setPaytype(paymentId);
			order.setLinkname(addresses.getLinkname());
			order.setLinkphone(addresses.getLinkphone());
			order.setOrderstatus(MemberUtil.ORDER__STATUS_WQR);
			order.setPaystatus(MemberUtil.PAY__STATUS_WZF);
			order.setShaopid(shopId);
			order.setId(uuid);
			// The order is saved first and its items afterwards, all carrying the same generated
			// id.
			goodsorderService.addOrder(order);
			orderitemService.addItemAll(itemList);
			sendSuccessStrMessage(response, MemberUtil.getSuccessMsg(uuid));
		}else{
			log.debug("addresses为空");
			sendFailureMessage(response, MemberUtil.getMsg("收货地址"));
		}		
	}

}

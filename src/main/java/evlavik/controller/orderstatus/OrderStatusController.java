/*
 * Handles the /3482 request, which sets an order's order status and pay status once the order is
 * found and its creator matches the given memberId. updateOrderStatus rejects a blank orderId or
 * memberId and otherwise hands off to updateOrderStatusShow, which loads the order through
 * goodsorderService, checks ownership, sets both status fields from MemberUtil constants and saves
 * with updateBySelective. Exceptions from the lookup or the save reach the catch in
 * updateOrderStatus, which logs them and replies with MemberUtil.getDbMsg().
 */
package evlavik.controller.orderstatus;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.service.goodsorder.GoodsorderService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class OrderStatusController extends BaseAction {

	private static final Logger log = Logger.getLogger(OrderStatusController.class);

	/**
	 * Optional injection: with no matching bean the field stays null, and the queryById call then
	 * throws into the catch of updateOrderStatus.
	 */
	@Autowired(required = false)
	private GoodsorderService<Goodsorder> goodsorderService;
	@Override
	protected String getClassDesc() {
		return "修改订单状态接口";
	}

	/**
	 * params makes Spring match only requests that carry both orderId and memberId; the blank
	 * checks below still reject values that are present but empty or whitespace.
	 */
	@RequestMapping(value = "/3482", params = { "orderId","memberId" })
	public void updateOrderStatus(@RequestParam(value = "orderId") String orderId,
								  @RequestParam(value = "memberId") String memberId,HttpServletRequest request,
			HttpServletResponse response) {

		try {
			if(StringUtils.isBlank(orderId)){
				log.debug("orderId为空");
				sendFailureMessage(response, MemberUtil.getMsg("orderId"));
			}else if(StringUtils.isBlank(memberId)){
				log.debug("memberId为空");
				sendFailureMessage(response, MemberUtil.getMsg("memberId"));
			}else {
				updateOrderStatusShow(orderId, memberId, response, request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	 
	}

	/**
	 * 修改订单状态
	 * @param orderId
	 * @param memberId
	 * @param response
	 * @param request
	 * @throws Exception
	 */
	private void updateOrderStatusShow(String orderId,String memberId, HttpServletResponse response, HttpServletRequest request) throws Exception {
 		Goodsorder orderGoodsorder = goodsorderService.queryById(orderId);
		// A missing order and an order created by a different member get the same failure reply,
		// so a member can only change orders recorded with them as creator.
		if(orderGoodsorder == null || !StringUtils.equals(orderGoodsorder.getCreator(),memberId)){
			sendFailureMessage(response, MemberUtil.getMsg("非法操作"));
		}else{
			// Both fields are set on the loaded entity before the selective update writes it back.
			orderGoodsorder.setOrderstatus(MemberUtil.ORDER__STATUS_YQR);
			orderGoodsorder.setPaystatus(MemberUtil.PAY__STATUS_YZF);
			goodsorderService.updateBySelective(orderGoodsorder);
			sendSuccessStrMessage(response, MemberUtil.getSuccessMsg(orderId));
		}
	}

}

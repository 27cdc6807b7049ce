/*
 * Handles shop reviews at /3486. Once orderId, score, content and creator are all non-blank, it
 * loads the order and requires that the order's creator equals the creator parameter. It then
 * stores a Shopreview tied to the order's shop and marks the order reviewed by setting reviewType
 * to "1". Blank fields and the ownership mismatch each get a failure message, and any exception
 * from the service calls is answered with the text from MemberUtil.getDbMsg().
 */
package evlavik.controller.shopreview;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.entity.shopreview.Shopreview;
import evlavik.service.goodsorder.GoodsorderService;
import evlavik.service.shopreview.ShopreviewService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 *商家评论接口
 *
 */
@Controller
public class ShopreviewController extends BaseAction {
	private static final Logger log = Logger.getLogger(ShopreviewController.class);
	@Autowired(required = false)
	private GoodsorderService<Goodsorder> goodsorderService;
	@Autowired(required = false)
	private ShopreviewService<Shopreview> shopreviewService;
	@Override
	protected String getClassDesc() {
		return "商家评论接口";
	}
	
	/**商家评论接口
	 * 
	 * @param orderId	订单id
	 * @param score  评论等级
	 * @param content  评论内容
	 * @param creator  评论者编码
	 * @param request
	 * @param response
	 * @throws Exception
	 */
    @RequestMapping(value = "/3486", params = {"orderId","score","content","creator"})
	public void reviewShop(@RequestParam("orderId") String orderId,@RequestParam("score") String score,@RequestParam("content") String content,@RequestParam("creator") String creator,
	        HttpServletRequest request, HttpServletResponse response)
			throws Exception{
		
		// The checks run in order and only the first blank parameter is reported.
		if(StringUtils.isBlank(orderId)){
             log.debug("orderId为空");
             sendFailureMessage(response, "商家编码为空");
         }else if(StringUtils.isBlank(score)){
             log.debug("score为空");
             sendFailureMessage(response, "分数为空");
         }else if(StringUtils.isBlank(content)){
             log.debug("content为空");
             sendFailureMessage(response, "评论内容为空");
         }else if(StringUtils.isBlank(creator)){
             log.debug("creator为空");
             sendFailureMessage(response, "评论者编码为空");
         }else{
             try {
                 Goodsorder order = goodsorderService.queryById(orderId);
                 // A missing order is rejected, and StringUtils.equals is null-safe, so an order
                 // with no creator never matches the non-blank creator. The return stops before
                 // any write.
                 if(order == null || !StringUtils.equals(order.getCreator(), creator)){
                     sendFailureMessage(response, "非法操作");
                     return;
                 }
                 Shopreview sr = new Shopreview();
                 sr.setScore(score);
                 sr.setContent(content);
                 sr.setCreator(creator);
                 // The shop id is taken from the stored order, not from the request, so the review
                 // always belongs to the shop of the order being reviewed.
                 sr.setShopid(order.getShaopid());
                 shopreviewService.add(sr);
                 
                 // A fresh Goodsorder carrying only the id and reviewType is used for the update,
                 // so nothing else from the loaded order is sent back.
                 Goodsorder goodsorder = new Goodsorder();
                 goodsorder.setId(orderId);
                 goodsorder.setReviewType("1");
                 // The review is added before the order is flagged, and the catch below answers a
                 // failure of either call in the same way.
                 goodsorderService.updateBySelective(goodsorder);
                 sendSuccessStrMessage(response, "评论成功");
            } catch (Exception e) {
                e.printStackTrace();
                sendFailureMessage(response, MemberUtil.getDbMsg());
            }
         }
	}
	
	
	

}

/*
 * Serves /3424, which adds or removes a member's saved record for a target id that may name either
 * a shop or a favourable item. collectionShow validates the three parameters and resolves the
 * target by trying the shop service first, then the favourable service. It checks that the member
 * exists, then either inserts a record when none exists or deletes the matching one. Exceptions
 * from any service are caught in the handler and reported as a text message.
 */
package evlavik.controller.favourablerecord;

import com.base.web.BaseAction;

import evlavik.entity.favourable.Favourable;
import evlavik.entity.favourablerecord.Favourablerecord;
import evlavik.entity.member.Member;
import evlavik.entity.shop.Shop;
import evlavik.service.favourable.FavourableService;
import evlavik.service.favourablerecord.FavourablerecordService;
import evlavik.service.member.MemberService;
import evlavik.service.shop.ShopService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class FavourablerecordController extends BaseAction {
	private static final Logger log = Logger.getLogger(FavourablerecordController.class);
	@Autowired(required=false)
	private FavourablerecordService<Favourablerecord> favourablerecordService;

	@Autowired(required=false)
	private MemberService<Member> memberService;
	@Autowired(required=false)
	private FavourableService<Favourable> favourableService;

	@Autowired(required=false)
	private ShopService<Shop> shopService;
	@Override
	protected String getClassDesc() {
		return "收藏/取消收藏接口";
	}
	
	/**
	 * 收藏接口
	 * @param shopId 商家编码
	 * @param memberId 会员编码
	 * @param flag 标记 1为收藏 0为取消收藏
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(params = { "shopId","memberId","flag"},value={"/3424"})
	public void collection(@RequestParam("shopId") String shopId,@RequestParam("memberId") String memberId,
			@RequestParam("flag") String flag,HttpServletRequest request,HttpServletResponse response) throws Exception {
		try{
			collectionShow(shopId, memberId, flag, request, response);
		}catch (Exception e){
			e.printStackTrace();
			log.debug(e);
			this.sendSuccessStrMessage(response,"系统出现异常。");
		}
	}

	public void collectionShow(String id,String memberId,String flags,HttpServletRequest request,
							   HttpServletResponse response)throws Exception{
		boolean flag = true;
		// The three checks are independent, so several blank parameters each send their own
		// failure message to the same response before the method stops.
		if(StringUtils.isBlank(id)){
			log.debug("id为空");
			flag = false;
			this.sendFailureMessage(response,"商家编码为空。");
		}
		if(StringUtils.isBlank(memberId)){
			log.debug("memberId为空");
			flag = false;
			this.sendFailureMessage(response,"会员编码为空。");
		}
		if(StringUtils.isBlank(flags) ){
			log.debug("flags为空");
			flag = false;
			this.sendFailureMessage(response,"收藏状态为空。");
		}

		if (flag){
			String msg="";
			Shop shop = new Shop();
			shop.setId(id);
			Shop shop1 = shopService.queryById(shop);
			// 收藏的是商家或优惠信息
			Object target = shop1 != null ? shop1 : favourableService.queryById(id);

			Member mem = memberService.queryById(memberId);
			if(target!=null && mem!=null){
				boolean blag = true;
				Favourablerecord record = new Favourablerecord();
				record.setMemberid(memberId);
				record.setShopId(id);
				// 1收藏    0取消收藏
				if (StringUtils.equals("1", flags)) {
					// Adding is idempotent: a null or zero count inserts a record, while an
					// existing record (count 1 or more) is left alone and still reported as saved.
					Integer i = favourablerecordService.queryCount(record);
					if (i==null || i<1) {
						favourablerecordService.add(record);
					}
					msg="收藏成功。";
				} else if (StringUtils.equals("0", flags)) {
					// Cancelling deletes without checking that a record exists, so cancelling
					// twice still reports success.
					favourablerecordService.deleteFavourable(record);
					msg="取消收藏成功。";
				}else{
					// Any flag other than "1" or "0", such as "2", sends a failure, and blag then
					// suppresses the success message.
					log.debug("flags值不符:"+flags);
					this.sendFailureMessage(response,"系统出现异常。");
					blag = false;
				}
				if(blag){
					this.sendSuccessStrMessage(response, msg);
				}
			}else{
				// An unknown target id and an unknown member id give the same generic failure, so
				// the caller cannot tell which one was missing.
				log.debug("member/shop:null");
				this.sendFailureMessage(response,"系统出现异常。");
			}
		}
	}

}

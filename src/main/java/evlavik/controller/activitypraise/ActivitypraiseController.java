/*
 * Handles the praise request at /3437. activityPraise first checks that a member id was sent and
 * is known to the member service. It then checks that the activity exists, and only then hands off
 * to activityPraiseShow. activityPraiseShow toggles the member's praise on that activity. The
 * reply goes out through the BaseAction send helpers, either as a failure text or as a success
 * string of "0" or "1".
 */
package evlavik.controller.activitypraise;

import com.base.web.BaseAction;

import evlavik.entity.activity.Activity;
import evlavik.entity.activitypraise.Activitypraise;
import evlavik.entity.member.Member;
import evlavik.service.activity.ActivityService;
import evlavik.service.activitypraise.ActivitypraiseService;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 点赞接口 
 */
@Controller
@SuppressWarnings("all")
public class ActivitypraiseController extends BaseAction{
	private static final Logger log = Logger.getLogger(ActivitypraiseController.class);
	@Autowired(required = false)
	private ActivityService<Activity> activityService;
	@Autowired(required = false)
	private ActivitypraiseService<Activitypraise> activitypraiseService;
	@Autowired(required = false)
	private MemberService<Member> memberService;
	
	@Override
	protected String getClassDesc() {
		return "活动点赞接口";
	}
	
	/**
	 * Spring maps this only when both activityId and memberId are present. Checks run member
	 * first, then activity. A blank or unknown member returns at once, while an activity failure
	 * clears falg so the toggle below is skipped.
	 */
	@RequestMapping(params = { "activityId", "memberId" }, value="/3437")
	public void activityPraise(@RequestParam("activityId") String activityId, 
			@RequestParam("memberId") String memberId, 
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			boolean falg =true;
			if(StringUtils.isBlank(memberId)){
				log.debug("memberId为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}else{
				Member member = new Member();
				member.setId(memberId);
				// Only a count of exactly zero rejects the member; a null count lets the request
				// go on.
				Integer res = memberService.emailByPhoneCount(member);
				if(res != null && res==0){
					log.debug("memberId不存在！");
					falg= false;
					sendFailureMessage(response, "会员不存在");
					return;
				}
			}
			if(StringUtils.isBlank(activityId)){
				log.debug("activityId为空");
				falg = false;
				sendFailureMessage(response, "活动编码为空。");
			}else{
				Activity activity =activityService.queryById(activityId);
				if(activity == null){
					log.debug("activity不存在！");
					falg= false;
					sendFailureMessage(response, "活动不存在");
				}
			}
			// falg is false here only when an activity check has already sent its failure message.
			if(falg){
				activityPraiseShow(memberId ,activityId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}
	
	/**
	 * Toggles the praise. For example, if the member already has one praise row for the activity,
	 * count is 1, so the row is deleted and "0" is sent. With count 0 a row is added and "1" is
	 * sent.
	 */
	public void activityPraiseShow(String memberId ,String activityId, HttpServletRequest request, HttpServletResponse response) throws Exception{
		String msg = "";
		Activitypraise activitypraise = new Activitypraise();
		activitypraise.setActivityid(activityId);
		activitypraise.setMemberid(memberId);
		
		// This runs outside the try below, so a failure here propagates to activityPraise, whose
		// catch sends the generic error text.
		Integer count = activitypraiseService.queryByCount(activitypraise);
		
		try {

			if(count!=null && count>0){
				activitypraiseService.deletePraise(activitypraise);
				msg = "0";
			}else{
				activitypraiseService.add(activitypraise);
				msg = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			// The return keeps the success message from also being written after a failure.
			return;
		}
		sendSuccessStrMessage(response, msg);
	}
}

/*
 * Handles activity comments at /3436. activityReply checks the member, the activity and the
 * content, in that order. activityReplyShow then stores one reply row. The optional
 * activityReplayId and rmemberId values are copied onto the row only when they are not blank.
 */
package evlavik.controller.activityreply;

import com.base.web.BaseAction;

import evlavik.entity.activity.Activity;
import evlavik.entity.activityreply.Activityreply;
import evlavik.entity.member.Member;
import evlavik.service.activity.ActivityService;
import evlavik.service.activityreply.ActivityreplyService;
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
 * 活动评论接口 
 */
@Controller
@SuppressWarnings("all")
public class ActivityreplyController extends BaseAction {
	private static final Logger log = Logger.getLogger(ActivityreplyController.class);
	@Autowired(required = false)
	private ActivityService<Activity> activityService;
	@Autowired(required = false)
	private ActivityreplyService<Activityreply> activityreplyService;
	@Autowired(required = false)
	private MemberService<Member> memberService;


	@Override
	protected String getClassDesc() {
		return "活动评论接口";
	}

	/**
	 * Spring matches this only when activityId, memberId and content are present. activityReplayId
	 * and rmemberId are bound by name and may be absent. Member and activity failures return at
	 * once, while a blank content only clears falg.
	 */
	@RequestMapping(params = { "activityId", "memberId", "content" }, value="/3436")
	public void activityReply(@RequestParam("activityId") String activityId, 
			@RequestParam("memberId") String memberId, 
			@RequestParam("content") String content,
			String activityReplayId,
			String rmemberId,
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
				return;
			}else{
				// A null result from queryById is taken to mean the activity does not exist.
				Activity activity =activityService.queryById(activityId);
				if(activity == null){
					log.debug("activity不存在！");
					falg= false;
					sendFailureMessage(response, "活动不存在");
					return;
				}
			}
			if(StringUtils.isBlank(content)){
				log.debug("content为空");
				falg = false;
				sendFailureMessage(response, "内容为空。");
			}
			// falg can only be false here after the content check has already sent its message.
			if(falg){
				activityReplyShow(memberId ,activityId, content, activityReplayId, rmemberId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	/**
	 * Fills in only the optional fields that are not blank, so a blank activityReplayId or
	 * rmemberId leaves that field unset on the entity. It then adds the row and sends the success
	 * text, or the generic error if add throws.
	 */
	public void activityReplyShow(String memberId ,String activityId, String content, String activityReplayId, String rmemberId, HttpServletRequest request, HttpServletResponse response) throws Exception{			
		Activityreply activityreply = new Activityreply();
		if(!StringUtils.isBlank(activityReplayId))
		{
			activityreply.setActivityreplyid(activityReplayId);
		}
		if(!StringUtils.isBlank(rmemberId))
		{
			activityreply.setRmemberid(rmemberId);
		}
		
		activityreply.setActivityid(activityId);
		activityreply.setContent(content);
		activityreply.setMemberid(memberId);
		
		try {
			activityreplyService.add(activityreply);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			// The return keeps the success message from also being written after a failure.
			return;
		}
		sendSuccessStrMessage(response, "评论成功。");
	}
}

/*
 * Handles the /3448 unbind endpoint, which clears a member's phone or email. The handler rejects a
 * blank memberId, then rejects a member whose emailByPhoneCount result is zero, then rejects a
 * blank flag, sending a failure message each time. Only when all three checks pass does
 * remvoebindAccountShow build a Member holding the id and an empty phone or email, and pass it to
 * updateBySelective.
 */
package evlavik.controller.romoveaccount;

import com.alibaba.fastjson.JSONException;
import com.base.web.BaseAction;

import evlavik.entity.member.Member;
import evlavik.service.member.MemberService;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class RemoveBindAccountController  extends BaseAction{
	private static final Logger log = Logger.getLogger(RemoveBindAccountController.class);
	@Autowired(required=false)
	private MemberService<Member> memberService;
	

	@Override
	protected String getClassDesc() {
		return "解除绑定接口";
	}
	
	@RequestMapping(params={"memberId","flag"},value="3448")
	public void remvoebindAccount(@RequestParam("memberId") String memberId,@RequestParam("flag") String flag,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			boolean falg = true;
			if(StringUtils.isBlank(memberId)){
				log.debug("id为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}else{
				Member member = new Member();
				member.setId(memberId);
				Integer res = memberService.emailByPhoneCount(member);
				// A null count does not stop the request; only an exact zero is treated as an
				// unknown member. The null check keeps the unboxing in == 0 from throwing.
				if (res != null && res == 0) {
					log.debug("memberId不存在！");
					falg = false;
					sendFailureMessage(response, "会员不存在");
					return;
				}
			}		
			if(StringUtils.isBlank(flag)){
				log.debug("flag为空");
				falg = false;
				sendFailureMessage(response, "状态为空。");
			}
			// The blank-id and unknown-member paths have already returned, so falg can only be
			// false here because flag was blank.
			if(falg){
				remvoebindAccountShow(memberId, flag, request, response);
			}
		}  catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}
	
	public void remvoebindAccountShow(String memberId,String flag,HttpServletRequest request,HttpServletResponse response) throws JSONException, org.json.JSONException, ParseException{
		Member member = new Member();
		member.setId(memberId);
		// Any flag other than LOGIN_STATIC_ZHZT, including an unexpected value, takes the email
		// branch.
		if(Member.LOGIN_STATIC_ZHZT.equals(flag)){
			member.setPhone("");
		}else{
			member.setEmail("");
		}
		try {
			memberService.updateBySelective(member);
		} catch (Exception e) {
			e.printStackTrace();
		 sendFailureMessage(response, "系统出现异常。");
			// Returning after the failure reply keeps the success message below from also being
			// written.
			return;
		}
		sendSuccessStrMessage(response, "解绑成功。");
	}
}

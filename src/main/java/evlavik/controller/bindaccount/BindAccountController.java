/*
 * Binds a phone number or an email address to an existing member for /3442. bindAccount checks
 * memberId, then that the member exists via emailByPhoneCount, then flag and account, and finally
 * the verification code through memberService.useCode. The local falg flag gates the last two
 * steps, so a blank account or a rejected code sends a failure and skips the binding.
 * bindAccountShow stores account as the phone number when flag equals Member.LOGIN_STATIC_ZHZT,
 * and as the email otherwise, then updates the member.
 */
package evlavik.controller.bindaccount;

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
public class BindAccountController extends BaseAction{
	private static final Logger log = Logger.getLogger(BindAccountController.class);
	@Autowired(required=false)
	private MemberService<Member> memberService ;
	@Override
	protected String getClassDesc() {
		return "绑定手机号";
	}
	/**
	 * 绑定账号
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params = {"memberId","flag","account"}, value="/3442")
	public void bindAccount(@RequestParam("memberId")String memberId,
							@RequestParam("flag")String flag,
							@RequestParam("account")String account,
							@RequestParam(value = "code", required = false)String code,
	        HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			boolean falg = true;
			if (StringUtils.isBlank(memberId)) {
				log.debug("id为空");
				falg = false;
				sendFailureMessage(response,"会员编号为空。");
				return;
			}else {
				Member member = new Member();
				member.setId(memberId);
				Integer res = memberService.emailByPhoneCount(member);
				// A null count is treated as an existing member; only a count of 0 is rejected.
				if(res!=null&&res==0){
					log.debug("memberId不存在！");
					falg = false;
					sendFailureMessage(response,"会员不存在");
					return;
				}
			}
			
			if (StringUtils.isBlank(flag)) {
				log.debug("flag为空");
				falg = false;
				sendFailureMessage(response,"状态为空。");
				return;
			}
			// There is no return here; clearing falg makes the next condition short-circuit, so
			// useCode is not called.
			if (StringUtils.isBlank(account)) {
				log.debug("account为空");
				falg = false;
				sendFailureMessage(response,"账号为空。");
			}
			// useCode runs only when every earlier check passed. code may be null because the
			// parameter is optional.
			if(falg && !memberService.useCode(account, code)){
				log.debug("验证码有误");
				falg = false;
				sendFailureMessage(response,"验证码输入错误。");
			}
			if(falg){
				bindAccountShow(memberId, flag, account, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}
	/**
	 * @Title: bindAccountShow
	 * @Description: 按flag把账号绑定为会员的手机号或邮箱
	 * @param memberId
	 * @param flag
	 * @param account
	 * @param request
	 * @param response
	 * @throws JSONException
	 * @throws org.json.JSONException
	 * @throws ParseException
	 * @return void 返回类型
	 *
	 */
	public void bindAccountShow(String memberId ,
							   String flag,
							   String account,
							   HttpServletRequest request,
							   HttpServletResponse response) 
								   throws JSONException, org.json.JSONException, ParseException{
		Member member = new Member();
		member.setId(memberId);
		// Any flag value other than LOGIN_STATIC_ZHZT, including an unexpected one, binds the
		// account as the email.
		if(Member.LOGIN_STATIC_ZHZT.equals(flag)){
			member.setPhone(account);
		}else {
			member.setEmail(account);
		}
		// An update failure sends its own failure message and returns, so the success message is
		// never sent after an error.
		try {
			memberService.updateBySelective(member);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			return;
		}
		sendSuccessStrMessage(response, "绑定成功,您可以用该账号登陆");
	}
}

/*
 * Sends a verification code for the /3406 request, by phone or by email as flag selects, through
 * MemberService, which also receives the dictionary service. Each failure branch returns right
 * after writing its message, so the shared success message at the end is reached only after a send
 * call returns.
 */
package evlavik.controller.sms;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.entity.sign.Sign;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;
import evlavik.service.sign.SignService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 验证相关接口
 *
 */
@Controller
public class SmsController extends BaseAction {

	private static final Logger log = Logger.getLogger(SmsController.class);// 输出Log日志

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Autowired(required = false)
	private MemberService<Member> memberService;

	@Autowired(required = false)
	private SignService<Sign> signService;

	/*
	 * (non Javadoc)
	 *
	 * @return
	 *
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc() {
		return "验证接口";
	}

	/***
	 * 验证
	 *
	 * @param phone
	 *            手机号或邮箱地址
	 * @param flag
	 *            验证方式（手机或邮箱）
	 * @throws Exception
	 */
	@RequestMapping(params = {"phone", "flag"}, value = "/3406")
	public void sendCode(@RequestParam("phone") String phone, @RequestParam("flag") String flag,
					 HttpServletRequest request, HttpServletResponse response) throws Exception {
		// A blank flag is rejected before phone is looked at.
		if (StringUtils.isBlank(flag)) {
			log.debug("flag为空");
			sendFailureMessage(response, "验证方式为空");
		} else {
			// The one phone parameter carries either the mobile number or the email address,
			// depending on which Member constant flag matches exactly.
			if (StringUtils.equals(Member.LOGIN_STATIC_ZHZT, flag)) {
				if (StringUtils.isBlank(phone)) {
					log.debug("phone为空");
					sendFailureMessage(response, "手机号码为空。");
					return;
				} else {
					// Exceptions from the phone send are not caught here; they leave through the
					// throws clause, and this method writes no message for them.
					memberService.sendPhoneCode(phone, dictionaryService);
				}
			} else if (StringUtils.equals(Member.LOGIN_STATIC_EMAIL, flag)) {
				if (StringUtils.isBlank(phone)) {
					log.debug("phone为空");
					sendFailureMessage(response, "邮箱地址为空。");
					return;
				} else {
					// Only the email send is guarded: a failure is logged and answered with a
					// generic error instead of the success message.
					try {
						memberService.sendEmailCode(phone, dictionaryService);
					} catch (Exception e) {
						log.error("验证码邮件发送失败", e);
						sendFailureMessage(response, "系统出现问题,请联系管理员。");
						return;
					}
				}
			} else {
				// Flag matching is case-sensitive, and any value that is neither constant ends up
				// here.
				log.debug("falg传入有误");
				sendFailureMessage(response, "验证方式有误");
				return;
			}
			// 验证码由后台留存核对，不发回客户端
			sendSuccessStrMessage(response, "验证码已发送。");
		}
	}
}

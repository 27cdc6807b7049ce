/*
 * Handles the password-reset request. The handler checks the member name and resolves it to a
 * member id through MemberService.queryCheckUser. It then checks the verification code with
 * useCode, and only after that stores the new password through updatePwdShow. Any exception in the
 * handler becomes a generic failure reply.
 */
package evlavik.controller.findpwd;

import com.alibaba.fastjson.JSONException;
import com.base.util.MethodUtil;
import com.base.web.BaseAction;

import evlavik.entity.member.Member;
import evlavik.service.member.MemberService;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 密码找回功能--接口
 *
 */
@Controller
public class FindPwd extends BaseAction{
	private static final Logger log=Logger.getLogger(FindPwd.class);
	@Autowired(required = false)
	private MemberService<Member> memberService;

	@Override
	protected String getClassDesc() {
		return "密码找回";
	}

	/**
	 * 功能描述:修改密码, 须带上发给该账号(手机号或邮箱)的验证码
	 */
	@RequestMapping(params = { "memberId","pwd","flag"   }, value = { "/3446" })
	public void updatePwd(@RequestParam("memberId") String memberId,@RequestParam("pwd") String pwd,@RequestParam("flag") String flag,
			@RequestParam(value = "code", required = false) String code,HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		try {
			// falg records whether the member lookup succeeded; the code is checked and the
			// password written only while it stays true.
			boolean falg=true;
			// account keeps the name as sent, because memberId is overwritten with the member's id
			// below while useCode needs the name.
			String account=memberId;
			//1.判断memberId是否为空
			if (StringUtils.isBlank(memberId)) {
				log.debug("id为空");
				falg=false;
				sendFailureMessage(response,"会员编号为空。");
			}else {
				//2. 按会员名查询会员是否存在
				Member member=new Member();
				member.setName(memberId);
				// The lookup matches by name, not by id; with several matches the first one's id
				// is taken.
				List<Member> memberList= memberService.queryCheckUser(member);
				if (CollectionUtils.isEmpty(memberList)) {
					log.debug("memberId不存在。");
					falg=false;
					sendFailureMessage(response,"会员不存在。");
				}else {
					memberId=memberList.get(0).getId();
				}
			}
			if (StringUtils.isBlank(pwd)) {
				log.debug("pwd为空");
				sendFailureMessage(response,"密码为空。");
			}else {
				if (falg) {
					// code is optional in the mapping, so it may reach useCode as null.
					if (memberService.useCode(account, code)) {
						updatePwdShow(memberId, pwd,flag, request, response);
					} else {
						log.debug("验证码有误。");
						sendFailureMessage(response,"验证码输入错误。");
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response,"系统出现异常。");
		}
	}

	/**
	 * 功能描述:修改密码
	 * @throws ParseException 
	 * @throws org.json.JSONException 
	 * @throws JSONException 
	 */
	public void updatePwdShow(String memberId, String pwd,String flag,HttpServletRequest request,HttpServletResponse response) throws JSONException, org.json.JSONException, ParseException {
		//修改密码
		try {
			Member member=new Member();
			member.setId(memberId);
			// The password goes through MethodUtil.MD5 before updatePwd, so the member entity
			// never carries the plain text.
			member.setPwd(MethodUtil.MD5(pwd));
			memberService.updatePwd(member);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			// Returning here keeps the success reply from following the failure reply.
			return;
		}
		sendSuccessStrMessage(response,"密码修改成功。");
	}
}

/*
 * Handles a member's password change. The request handler checks that memberId is non-blank, loads
 * the member, and compares the stored password with the MD5 of pwd. It then checks that pwd and
 * rpwd are non-blank. Only when every check passes does updatePwdShow store the MD5 of rpwd as the
 * member's password, and the first failing check sends its failure message and stops further work.
 */
package evlavik.controller.memberuppwd;

import com.alibaba.fastjson.JSONException;
import com.base.util.MethodUtil;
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
/*
 * 修改密码Controller
 */
public class MemberUpdatePwd extends BaseAction {
	private static final Logger log = Logger.getLogger(MemberUpdatePwd.class);
	@Autowired(required = false)
	private MemberService<Member> memberService;

	@Override
	protected String getClassDesc() {
		return "修改密码接口";
	}
	@RequestMapping(params = { "memberId","pwd","rpwd" }, value = "/3441")
	public void updatePwd(@RequestParam("memberId")String memberId,@RequestParam("pwd")String pwd,@RequestParam("rpwd")String rpwd,
			HttpServletRequest request,HttpServletResponse response) throws Exception {
		try {
			// falg gates the later steps: once a check clears it, the rpwd check and the update
			// are both skipped, so only one failure message is sent.
			boolean falg = true;
			if (StringUtils.isBlank(memberId)) {
				log.debug("id为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}else{
				 Member member = memberService.queryById(memberId);
				 if (member == null) {
					log.debug("memberId不存在。");
					falg = false;
					sendFailureMessage(response, "会员不存在。");
					return;
				 }else if(!StringUtils.equals(member.getPwd(), MethodUtil.MD5(pwd))){
					 falg = false;
					 sendFailureMessage(response, "原密码不正确,请重新输入。");
					 return;
				 }
			}
			if (StringUtils.isBlank(pwd)) {
				log.debug("pwd为空");
				falg = false;
				sendFailureMessage(response, "密码为空。");
			}
			// The falg test keeps a blank pwd from also producing the rpwd message; for example,
			// blank pwd and blank rpwd send only "密码为空。".
			if (falg && StringUtils.isBlank(rpwd)) {
				log.debug("rpwd为空");
				falg = false;
				sendFailureMessage(response, "新密码为空。");
			}
			if(falg){
				updatePwdShow(memberId, pwd,rpwd,request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}

	}

	
	public void updatePwdShow(String memberId,String pwd,String rpwd,HttpServletRequest request,HttpServletResponse response) throws JSONException, org.json.JSONException, ParseException {
		Member member = new Member();
		member.setId(memberId);
		// rpwd is the new password and is stored as its MD5 hash, the same hashing used for the
		// comparison above; only id and pwd are set on this fresh Member.
		member.setPwd(MethodUtil.MD5(rpwd));
		try {
			memberService.updatePwd(member);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here means a failed update never also sends the success message below.
			sendFailureMessage(response, "系统出现异常。");
			return;
		}
		sendSuccessStrMessage(response, "修改密码成功，下次登录使用新密码");
	}
}

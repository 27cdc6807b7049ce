/*
 * Reports whether an account name is still free. Flag "0" treats the name as a phone number and
 * "1" as an email address. The handler replies with the text "0" when the name is unused and "1"
 * when it is already taken. A blank name with a known flag, or a blank flag, gets a failure
 * message instead.
 */
package evlavik.controller.isone;

import com.base.web.BaseAction;

import evlavik.entity.member.Member;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class IsOneController extends BaseAction  {
	
	private static final Logger log = Logger.getLogger(IsOneController.class);

	@Autowired(required = false)
	private MemberService<Member> memberService;
	
	/**
	 * 获取class 的描述
	 * @return
	 */
	@Override
	protected String getClassDesc() {
		return "账户唯一验证接口";
	}
	
	/**
	 * 账户惟一验证
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3407", params = {"name","flag"})
	public void isOne (@RequestParam(value = "name") String name, @RequestParam(value = "flag") String flag,HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			// Starts as available and is cleared by any check that rules the name out; only a true
			// value reaches isOneShow and the "0" reply.
			boolean falgs = true; 
			if(StringUtils.isBlank(name)){
				log.debug("name为空");
				if(StringUtils.equals("0", flag)){
					sendFailureMessage(response, "手机号码为空,请输入手机号码。");	
					return;
				}else if(StringUtils.equals("1", flag)){
					sendFailureMessage(response, "邮箱地址为空,请输入邮箱地址。");
					return;
				}
				// Reached when the name is blank and flag is neither "0" nor "1"; the later checks
				// then decide between the failure reply and "1".
				falgs = false;
			}
			if(StringUtils.isBlank(flag)){
				log.debug("flag为空");
				falgs = false;
				sendFailureMessage(response, "验证方式为空。");
				return;
			}else{
				Member member = new Member();
				member.setName(name);
				Integer res;
				// Both flag values use the same count query. Any positive count means the name is
				// taken, while a null or zero count leaves it available.
				if(StringUtils.equals("0", flag)){
					res = memberService.emailByPhoneCount(member);
					if(res != null && res.intValue() > 0){
						log.debug("phone已经存在！");
						falgs = false;
					}
				}else if(StringUtils.equals("1", flag)){
					res = memberService.emailByPhoneCount(member);
					if(res != null && res.intValue() > 0){
						log.debug("email已经存在！");
						falgs = false;
					}
				}
				
			}
			if(falgs){
				isOneShow( name,flag,request, response);
			}else{
				sendSuccessStrMessage(response, "1");
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 log.debug(e);
			 sendFailureMessage(response, "系统出现问题,请联系管理员。");	
		}
	}
	
	/**
	 * 主方法
	 * @param name
	 * @param flag
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	public void isOneShow(String name,String flag,HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		if(StringUtils.equals("0", flag)){
			log.debug("phone不存在");
		}else if(StringUtils.equals("1", flag)){
			log.debug("email不存在！");
		}
		sendSuccessStrMessage(response, "0");
	}

	
}

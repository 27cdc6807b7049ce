/*
 * Handles member login. The handler rejects a blank account or password, and the worker asks the
 * member service to log in with both. The service returns a Member whose id field is compared with
 * two status constants, one for an unknown user and one for a wrong password. Any other id counts
 * as success. The member is then sent back as the rows of a Result, with the title of its cell
 * added when it has a cell id.
 */
package evlavik.controller.login;

import com.base.web.BaseAction;

import evlavik.entity.cell.Cell;
import evlavik.entity.dictionary.Result;
import evlavik.entity.member.Member;
import evlavik.service.cell.CellService;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 登录方法
 */
@Controller
public class LoginController extends BaseAction {
	
	private static final Logger log = Logger.getLogger(LoginController.class);
	
	@Autowired(required = false)
	private MemberService<Member> memberService;
	
	
	@Autowired(required = false)
	private CellService<Cell> cellService;
	
	/** 
	 * 获取class 的描述
	 */
	@Override
	protected String getClassDesc() {
		return "登录接口";
	}
	
	/**
	 * 登录方法
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	@RequestMapping(value = "/3401",params={"name","pwd"})
	public void login(@RequestParam(value = "name") String name,@RequestParam(value = "pwd") String pwd,HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			// Cleared by either blank check so that only complete credentials reach loginShow; the
			// account is checked before the password.
			boolean falg = true;
			if (StringUtils.isBlank(name)) {
				log.debug("帐号为空");
				falg = false;
				sendFailureMessage(response, "帐号不能为空，请输入帐号。");
			}else if(StringUtils.isBlank(pwd)) {
				log.debug("密码为空");
				falg = false;
				sendFailureMessage(response, "密码不能为空，请输入密码。");
			}
			if(falg){
				loginShow(name ,pwd, request, response);
			}
		} catch (Exception e) {
			log.debug(e);
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}

	/**
	 * 登陆代码块
	 * @param name 账号
	 * @param pwd 密码
	 * @throws JSONException 
	 */
	
	public void loginShow(String name, String pwd, HttpServletRequest request, HttpServletResponse response) throws JSONException {
		Member member = new Member();
		member.setName(name);
		member.setPwd(pwd);
		Member loginCode = memberService.login(member);
		// The id doubles as a status code here: the two constants signal the failure cases, so no
		// separate error value is needed.
		if(StringUtils.equals(Member.LOGIN_STATIC_YYBCZ, loginCode.getId())){
			log.debug("该用户不存在");
			sendFailureMessage(response, "该用户不存在");
		}else if(StringUtils.equals(Member.LOGIN_STATIC_MMCW, loginCode.getId())){
			log.debug("密码错误，请重新输入");
			sendFailureMessage(response, "密码错误，请重新输入");
		}else{
			log.debug("登陆成功！");
			if(loginCode != null && StringUtils.isNotEmpty(loginCode.getCellid())){
				// The cell title is optional: a failed lookup is only printed, and the login still
				// succeeds without it.
				try{
					Cell cel = cellService.queryById(loginCode.getCellid());
					loginCode.setCellTitle(cel.getName());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			Result result = new Result();
			result.setRows(loginCode);
			sendSuccessOdMessage(response, result);
		}
	}
	
}

/*
 * Member operations over MemberDao: login compares MD5 hashes, six-digit verification codes are
 * stored and then sent by email or SMS, useCode checks them, and savePoins adds points. A code
 * must be stored by saveNewCode before it is sent, and useCode only succeeds against a stored
 * code.
 */
package evlavik.service.member;

import com.base.service.BaseService;
import com.base.util.Mail;
import com.base.util.MailUtil;
import com.base.util.MethodUtil;
import com.base.util.emay.example.TestSDKClient;

import evlavik.controller.sms.SmsUtil;
import evlavik.dao.member.MemberDao;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.dictionary.TbDictionaryService;

import java.security.SecureRandom;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Member)Service业务层
 */
@Service("memberService")
public class MemberService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(MemberService.class);

    @Autowired
    private MemberDao<T> dao;

    @Override
    public MemberDao<T> getDao() {
        return dao;
    }

    /**
     * The returned Member's id holds a status constant when the name is unknown or the hash
     * differs. If queryLoginUser finds nothing, only the name is set.
     */
    public Member login(Member member){
    	// A fresh probe carrying only the name, so the first lookup ignores the password.
    	Member members=new Member();
    	members.setName(member.getName());
		List<Member> lstMembers = dao.queryCheckUser(members);
		if(lstMembers.isEmpty()){  //当前登录账号不存在
			members.setId(Member.LOGIN_STATIC_YYBCZ); //用户昵称不存在
		}else if(!StringUtils.equals(MethodUtil.MD5(member.getPwd()), lstMembers.get(0).getPwd())){
			members.setId(Member.LOGIN_STATIC_MMCW);  //用户密码错误
		}else{
			// Mutates the caller's object: its password becomes the MD5 hash before the
			// name-and-hash query.
			member.setPwd(MethodUtil.MD5(member.getPwd()));
			member.setName(members.getName());
			lstMembers=dao.queryLoginUser(member);
			if(!lstMembers.isEmpty()){
				members=lstMembers.get(0);
			}
		}
		return members;
    }

	public List<Member> queryCheckUser(Member members){
		return dao.queryCheckUser(members);
	}

	public Integer emailByPhoneCount(Member member){
		return dao.emailByPhoneCount(member);
	}
	public Member queryMemberId(Object id){
		return dao.queryMemberId(id);
	}
	public Member queryMemberIdForUpdate(Object id){
		return dao.queryMemberIdForUpdate(id);
	}
	public void updatePwd(Member member){
		 dao.updatePwd(member);
	}

	/**
	 * 生成随机验证码并为该手机号或邮箱留存，返回验证码
	 */
	private String saveNewCode(String account){
		// nextInt(900000) yields 0 to 899999. Adding 100000 keeps the code at six digits, for
		// example 0 becomes 100000.
		String code = String.valueOf(new SecureRandom().nextInt(900000) + 100000);
		// Stored before sending, so a failed send still leaves the code saved.
		dao.saveCode(account, code);
		return code;
	}

	/**
	 * 发送邮箱验证码并留存
	 */
	public void sendEmailCode(String email, TbDictionaryService<TbDictionary> dictionaryService){
		String code = saveNewCode(email);

		Mail mail = new Mail();
		// Mail settings are read from dictionary entries on every call.
		mail.setHost(dictionaryService.queryByCode(SmsUtil.EMAIL_HOST).getVal());
		mail.setName(SmsUtil.NAME);
		mail.setUsername(dictionaryService.queryByCode(SmsUtil.EMAIL_NAME).getVal());
		mail.setPassword(dictionaryService.queryByCode(SmsUtil.EMAIL_PASSWORD).getVal());
		mail.setSender(dictionaryService.queryByCode(SmsUtil.EMAIL_SENDER).getVal());
		mail.setReceiver(email);
		mail.setSubject("示例平台验证码");
		mail.setMessage("本次验证码是：" + code);
		MailUtil mutil = new MailUtil();
		mutil.send(mail);
	}

	public void sendPhoneCode(String phone, TbDictionaryService<TbDictionary> dictionaryService){
		String code = saveNewCode(phone);

		StringBuffer content=new StringBuffer("【示例平台】");
        content.append("本次验证码：");
        content.append(code);
        TestSDKClient.testSendSMS(phone,content.toString());
	}

	/**
	 * 核对发给该手机号或邮箱的验证码，正确时用掉它
	 */
	public boolean useCode(String account, String code){
		// True when the DAO reports at least one affected row, and false on zero.
		return dao.useCode(account, code) > 0;
	}

	public static void main(String[] args) {
	}

	/**
	 * Points are stored as text: "30" plus 20 gives "50". Non-numeric text makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	public void savePoins(String id,Integer poins)throws Exception{
		Member  member=dao.queryMemberId(id);
		Integer pion =Integer.valueOf(member.getPoints());
		String  points=String.valueOf(poins+pion);
		member.setPoints(points);
		dao.updateBySelective(member);
	}

}

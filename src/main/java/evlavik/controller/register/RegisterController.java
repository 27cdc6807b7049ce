/*
 * Registers a new member by phone number through "/3402". The handler checks, in order, that name
 * is non-blank, is a valid mobile number per MemberUtil.isMobileNO, and is not already counted by
 * the member service. It then checks that pwd and cellId are non-blank and that the code passes
 * memberService.useCode. Only then does it call registerShow, which builds and saves the member,
 * optionally grants starting points from two dictionary entries, records those points, and replies
 * with the new member's id.
 */
package evlavik.controller.register;

import com.base.util.MethodUtil;
import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.dao.dictionary.TbDictionaryDao;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.service.member.MemberService;
import evlavik.service.scoreRecord.ScorerecordService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 注册
 */
@Controller
public class RegisterController extends BaseAction {
    private static final Logger log = Logger.getLogger(RegisterController.class);
    @Autowired(required = false)
    private TbDictionaryDao<TbDictionary> dictionaryDao;
    @Autowired(required = false)
    private MemberService<Member> memberService;
    @Autowired(required = false)
    private ScorerecordService<Scorerecord> scorerecordService;
    @Override
    protected String getClassDesc() {
        return "注册接口";
    }

    /**
     * Only name, pwd and cellId are required by the mapping; code is optional and reaches useCode
     * as null when absent.
     */
    @RequestMapping(params = {"name","pwd","cellId"}, value = "/3402")
    public void register(@RequestParam(value = "name") String name,
                                       @RequestParam(value = "pwd") String pwd,
                                       @RequestParam(value = "cellId") String cellId,
                                       @RequestParam(value = "code", required = false) String code,
                         HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            if (StringUtils.isBlank(name)) {
                log.debug("name为空");
                sendFailureMessage(response, "手机号码为空,请输入手机号码。");
            }else {
                Member member=new Member();
                // The phone format is checked before the duplicate query, so malformed numbers
                // never reach the count lookup.
                if(MemberUtil.isMobileNO(name)) {
                    member.setPhone(name);
                    Integer res=memberService.emailByPhoneCount(member);
                    // A null count is treated the same as zero, meaning the phone is free.
                    if(res != null && res > 0){
                        log.debug("phone已经存在！");
                        sendFailureMessage(response, "手机号码已经存在,请重新输入。");
                    }else{
                        if(StringUtils.isBlank(pwd)){
                            log.debug("pwd为空");
                            sendFailureMessage(response, "密码为空，请输入密码。");
                        }else if(StringUtils.isBlank(cellId)){
                            log.debug("cellId为空");
                            sendFailureMessage(response, "小区编码为空，请输入小区编码。");
                        }else if(!memberService.useCode(name, code)){
                            log.debug("验证码有误");
                            sendFailureMessage(response, "验证码输入错误。");
                        }else{
                            registerShow(name, pwd, cellId, request, response);
                        }
                    }
                }else {
                    log.debug("phone格式有误！");
                    sendFailureMessage(response, "手机号码格式有误。");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFailureMessage(response, "系统错误请联系管理员。");
        }
    }

    public void registerShow(String name, String pwd, String  cellId,HttpServletRequest request, HttpServletResponse response) throws Exception {
          Scorerecord sc=new Scorerecord();
          Member member=new Member();
          member.setPhone(name);
          // The phone number is stored as both the phone and the display name.
          member.setName(name);
          // Only the MD5 digest from MethodUtil is stored, never the plain password.
          member.setPwd(MethodUtil.MD5(pwd));
          member.setCellid(cellId);
          // Points start at "0" and are replaced only when both dictionary entries exist and the
          // ZC_STATUC value equals MemberUtil.USER_CODE_1.
          member.setPoints("0");
          TbDictionary dic =dictionaryDao.queryByCode("ZC_STATUC");
          if(dic!=null){
              TbDictionary dic1 =dictionaryDao.queryByCode("ZC_PONINTNUM");
              if(dic1!=null && StringUtils.equals(dic.getVal(), MemberUtil.USER_CODE_1)){
                  member.setPoints(dic1.getVal());
                  // Integer.valueOf throws on a non-numeric dictionary value; that happens before
                  // add, so no member is saved and register's catch sends the failure.
                  sc.setScore(Integer.valueOf(dic1.getVal()));
              }
          }
          member.setInformationstatus("0");
          member.setPoinsstatus("1");
          memberService.add(member);

          // The score stays null unless points were granted, so a score record is written only in
          // that case, using the id read from the member after add.
          if (sc.getScore() != null) {
              sc.setMemberid(member.getId());
              sc.setReason("注册时加积分");
              scorerecordService.saveScoreRecord(sc);
          }
          // On success the response body is just the member id.
          sendSuccessStrMessage(response,member.getId());
    }
}

/*
 * Handles the profile update endpoint. updateMember checks that the id names an existing member
 * and that each required field is non-blank, stopping at the first problem with its own message.
 * updateMemberShow then writes the fields, reloads the member, converts codes to labels and
 * decides completeness the same way MemberController does. When a complete profile still has
 * informationstatus "0", the ZLBQ_POINTNUM value is added to its points, the status becomes "1"
 * and a score record is saved.
 */
package evlavik.controller.memberupdate;

import com.alibaba.fastjson.JSONException;
import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;
import evlavik.service.scoreRecord.ScorerecordService;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller()
public class UpdateMemberController extends BaseAction {

	private static final Logger log = Logger
			.getLogger(UpdateMemberController.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Autowired(required = false)
	private MemberService<Member> memberService;
	@Autowired(required = false)
	private ScorerecordService<Scorerecord> scorerecordService;

	@Override
	protected String getClassDesc() {
		return "修改我的信息接口";
	}

	/**
	 * 完善个人信息，修改个人信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value="/3440",params={"id","photo","name","sex","birthday","education","address","marital","link"})
	public void updateMember(@RequestParam("id")String id,@RequestParam("photo")String photo,@RequestParam("name")String name,
			@RequestParam("sex")String sex,@RequestParam("birthday")String birthday,@RequestParam("education")String education,@RequestParam("address")String address,
			@RequestParam("marital")String marital,String sign,@RequestParam("link")String link,HttpServletRequest request,HttpServletResponse response) throws Exception {
		try {
			boolean falg = true;
			if (StringUtils.isBlank(id)) {
				log.debug("id为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}else{
				Member member=new Member();
				member.setId(id);
				// Existence is checked by a count on a Member holding only the id. A count of 0
				// rejects the request, while a null count lets it through.
				Integer res = memberService.emailByPhoneCount(member);
    			if(res!=null && res == 0){
    				log.debug("memberId不存在！");
    				falg = false;
    				sendFailureMessage(response, "会员不存在");
    				return;
    			}
			}
			// Checks run in a fixed order and each returns after its message, so the client only
			// learns about the first blank field.
			if (StringUtils.isBlank(photo)) {
				log.debug("photo为空");
				falg = false;
				sendFailureMessage(response, "头像为空。");
				return;
			}
			if (StringUtils.isBlank(name)) {
				log.debug("name为空");
				falg = false;
				sendFailureMessage(response, "昵称为空。");
				return;
			}
			if (StringUtils.isBlank(sex)) {
				log.debug("sex为空");
				falg = false;
				sendFailureMessage(response, "性别为空。");
				return;
			}
			if (StringUtils.isBlank(birthday)) {
				log.debug("birthday为空");
				falg = false;
				sendFailureMessage(response, "出生日期为空。");
				return;
			}
			if (StringUtils.isBlank(education)) {
				log.debug("education为空");
				falg = false;
				sendFailureMessage(response, "学历为空。");
				return;
			}
			if (StringUtils.isBlank(link)) {
				log.debug("联系方式为空");
				falg = false;
				sendFailureMessage(response, "联系方式为空。");
				return;
			}
			if (StringUtils.isBlank(address)) {
				log.debug("address为空");
				falg = false;
				sendFailureMessage(response, "地址为空。");
				return;
			}
			// This check does not return; clearing falg is what keeps updateMemberShow from
			// running.
			if (StringUtils.isBlank(marital)) {
				log.debug("marital为空");
				falg = false;
				sendFailureMessage(response, "婚姻状况为空。");
			}
			if (falg) {
				try {
					updateMemberShow(id,photo,name,sex,birthday,education,address,marital,sign,link,request, response);
				} catch (ParseException e) {
					sendFailureMessage(response, "出生日期格式不正确。");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	public void updateMemberShow(String id,String photo,String name,String sex,String birthday,String education,String address,
			String marital,String sign,String link,HttpServletRequest request, HttpServletResponse response)
			throws org.json.JSONException, JSONException, ParseException {
		// Only the submitted fields go on a fresh Member, and a blank sign is left unset rather
		// than written.
		Member member=new Member();
		member.setId(id);
		member.setPhoto(photo);
		member.setName(name);
		member.setSex(sex);
		member.setBirthday(birthday);
		member.setEducation(education);
		member.setAddress(address);
		member.setMarital(marital);
		member.setLink(link);
		if(!StringUtils.isBlank(sign)) member.setSign(sign);
		
		try {
			Scorerecord sc=new Scorerecord();
			
			memberService.updateBySelective(member);
			
			// This copy gets labels and a prefixed photo below. The bonus update therefore loads
			// m1 separately, so none of those display values are written back.
			member = memberService.queryMemberId(id);
			member.setSex(MemberUtil.reSex(member.getSex()));
			member.setMarital(MemberUtil.reMarital(member.getMarital()));
			member.setEducation(MemberUtil.reEducation(member.getEducation()));
			if (StringUtils.isNotBlank(member.getPhoto())) {
				member.setPhoto(dictionaryService.getPhotoAddress(MemberUtil.MEMBER_IMG) + member.getPhoto());
			}
			member.setEmail(member.getEmail() != null ? member.getEmail() : "0");
			member.setPhone(member.getPhone() != null ? member.getPhone() : "0");
			if (member != null) {
				if (StringUtils.isNotEmpty(member.getPhoto()) && StringUtils
						.isNotBlank(member.getName()) && 
						StringUtils.isNotBlank(member.getSex()) && StringUtils.isNotBlank(member.getBirthday())
						&& StringUtils.isNotBlank(member.getEducation()) 
						&& StringUtils.isNotBlank(member.getLink()) && StringUtils.isNotBlank(member.getAddress())
						&& StringUtils.isNotBlank(member.getMarital())) {
					member.setStatus(Member.LOGIN_STATIC_EMAIL);
					// 资料首次补全时赠送积分
					try {
						// The bonus applies only while informationstatus is exactly "0", and
						// setting it to "1" stops later updates from paying again. Example:
						// dictionary value "50" and points "120" store and return "170", and a
						// score record of 50 is saved. Any failure in this block, such as
						// non-numeric points, is discarded and the update still reports success
						// without the bonus.
						if(member.getInformationstatus()!=null && StringUtils.equals(member.getInformationstatus(), MemberUtil.USER_CODE_0)){
							TbDictionary dic = dictionaryService
									.queryByCode("ZLBQ_POINTNUM");
							if (dic != null&& StringUtils.isNotBlank(member.getPoints())) {
								Integer zsjf = Integer.valueOf(dic.getVal());
								Integer pons = Integer.valueOf(member.getPoints());
								Member m1 = memberService.queryMemberId(id);
								m1.setInformationstatus("1");
								m1.setPoints(String.valueOf(zsjf+pons));
								member.setPoints(String.valueOf(zsjf+pons));
								memberService.updateBySelective(m1);

								sc.setMemberid(id);
								sc.setScore(zsjf);
								sc.setReason("补全资料加积分");
								scorerecordService.saveScoreRecord(sc);
							}
						}
					} catch (Exception e) {

					}

				} else {
					// Incomplete profiles get LOGIN_STATIC_ZHZT and show the bonus on offer in
					// poinsnum, unless points is blank.
					member.setStatus(Member.LOGIN_STATIC_ZHZT);
					TbDictionary dic = dictionaryService
							.queryByCode("ZLBQ_POINTNUM");
					if (dic != null&& StringUtils.isNotBlank(member.getPoints())) {
						member.setPoinsnum(dic.getVal());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			// Returning here keeps the success message below from following the failure just sent.
			// An error in the first updateBySelective also ends here.
			return;
		}

		Result result = new Result();
		result.setRows(member);
		sendSuccessOdMessage(response, result);
	}

}

/*
 * Serves the member-profile lookup endpoint. findMemberInfo checks the id, then findMemberInfoShow
 * loads the member and adds the cell name. It turns stored sex, marital and education codes into
 * labels through MemberUtil, prefixes the photo with the configured image address, and marks the
 * profile complete or incomplete before sending it wrapped in a Result. Exceptions from that chain
 * surface in findMemberInfo as a generic system-error failure.
 */
package evlavik.controller.member;

import com.base.web.BaseAction;

import evlavik.entity.cell.Cell;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.cell.CellService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller()
public class MemberController extends BaseAction {

	private static final Logger log = Logger
			.getLogger(MemberController.class);

	@Autowired(required = false)
	private CellService<Cell> cellService;

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Autowired(required = false)
	private MemberService<Member> memberService;

	// 获取类描述
	@Override
	protected String getClassDesc() {
		return "我的信息接口";
	}

	/**
	 * 个人信息
	 * 
	 * @param id
	 *            会员编号id
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value="/3439",params={"id"})
	public void findMemberInfo(@RequestParam(value="id")String id,HttpServletRequest request,HttpServletResponse response) 
			throws Exception {
		// flag keeps a blank id from reaching the lookup, so the request only gets the failure
		// message; an id made only of spaces also counts as blank.
		boolean flag = true;
		try {
			if (StringUtils.isBlank(id)) {
				log.debug("id为空");
				flag = false;
				sendFailureMessage(response, "编码为空。");
			}
			if (flag) {
				findMemberInfoShow(id, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// Any exception from findMemberInfoShow ends here as one generic failure message,
			// including a ParseException from a birthday not in yyyy-MM-dd HH:mm:ss form.
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	public void findMemberInfoShow(String id, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Member member = memberService.queryMemberId(id);
		// When no member matches, this block is skipped and a success response with null rows is
		// still sent below.
		if (member != null) {
			if (StringUtils.isNotEmpty(member.getCellid())) {
				try {
					Cell cel = cellService.queryById(member.getCellid());
					if (cel != null) {
						//加入当前用户的小区名称
						member.setCellTitle(cel.getName());
					}
				} catch (Exception e) {
					// A failed cell lookup is only printed, so the profile is still returned, just
					// without a cell title.
					e.printStackTrace();
				}
			}
			if (!StringUtils.isBlank(member.getBirthday())) {
				member.setBirthday(MemberUtil.getFormatString(member.getBirthday()));
			}
			// A null email or phone becomes the string "0"; an empty string is kept as it is.
			member.setEmail(member.getEmail() != null ? member.getEmail() : "0");
			member.setPhone(member.getPhone() != null ? member.getPhone() : "0");
			// Every MemberUtil mapper falls back to a label for unknown or null codes. So after
			// these three calls sex, marital and education are never blank, and those three tests
			// below always pass.
			member.setSex(MemberUtil.reSex(member.getSex()));
			member.setMarital(MemberUtil.reMarital(member.getMarital()));
			member.setEducation(MemberUtil.reEducation(member.getEducation()));
			if (StringUtils.isNotBlank(member.getPhoto())) {
				member.setPhoto(dictionaryService.getPhotoAddress(MemberUtil.MEMBER_IMG) + member.getPhoto());
			}
			// The photo test sees the prefixed address, so any member whose stored photo was
			// non-blank passes it.
			if (StringUtils.isNotEmpty(member.getPhoto()) && StringUtils
					.isNotBlank(member.getName()) && 
					StringUtils.isNotBlank(member.getSex()) && StringUtils.isNotBlank(member.getBirthday())
					&& StringUtils.isNotBlank(member.getEducation()) 
					&& StringUtils.isNotBlank(member.getLink()) && StringUtils.isNotBlank(member.getAddress())
					&& StringUtils.isNotBlank(member.getMarital())) {
				// 资料完整
				member.setStatus(Member.LOGIN_STATIC_EMAIL);
			} else {
				member.setStatus(Member.LOGIN_STATIC_ZHZT);
				TbDictionary dic = dictionaryService
						.queryByCode("ZLBQ_POINTNUM");
				// poinsnum carries the ZLBQ_POINTNUM dictionary value so an incomplete profile
				// shows the points on offer; it stays unset when the member's points field is
				// blank.
				if (dic != null&& StringUtils.isNotBlank(member.getPoints())) {
					member.setPoinsnum(dic.getVal());
				}
			}
		}

		Result result = new Result();
		result.setRows(member);
		sendSuccessOdMessage(response, result);
	}
}

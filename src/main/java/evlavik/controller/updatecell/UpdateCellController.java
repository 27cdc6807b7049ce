/*
 * Handles /3449, which writes a new cellid onto a member record. updateCell checks that memberId
 * is present and known to MemberService, then that cellId is present. It calls updateCellShow only
 * while falg stays true. updateCellShow passes a Member holding only id and cellid to
 * updateBySelective and answers with a Result carrying the success text. Exceptions get a generic
 * failure message.
 */
package evlavik.controller.updatecell;

import com.alibaba.fastjson.JSONException;
import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.dictionary.TbDictionaryService;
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

/**
 * 更改小区
 *
 */
@Controller
public class UpdateCellController extends BaseAction {

	private static final Logger log = Logger.getLogger(UpdateCellController.class);// 输出Log日志

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;

	@Autowired(required = false)
	private MemberService<Member> memberService;

	/*
	 * (non Javadoc)
	 *
	 * @return
	 *
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc() {
		return "修改小区";
	}

	/***
	 * 修改会员所在小区
	 *
	 * @param memberId
	 *            会员编号
	 * @param cellId
	 *            小区编号
	 * @throws Exception
	 */
	@RequestMapping(params = {"memberId", "cellId"}, value = "/3449")
	public void updateCell(@RequestParam("memberId") String memberId, @RequestParam("cellId") String cellId,
						   HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// falg stays true only if every check passes; the cellId check clears it without
			// returning, and that alone stops the update.
			boolean falg = true;
			if (StringUtils.isBlank(memberId)) {
				log.debug("id为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			} else {
				// 判断用户是否存在
				Member member = new Member();
				member.setId(memberId);
				// Existence is tested with a count query on a Member holding only the id; only a
				// count of exactly 0 rejects, so a null count lets the request go on.
				Integer res = memberService.emailByPhoneCount(member);
				if (res != null && res == 0) {
					log.debug("memberId不存在！");
					falg = false;
					sendFailureMessage(response, "会员不存在");
					return;
				}
			}
			// Checked after the member lookup, so a request with an unknown member and a blank
			// cellId reports the missing member.
			if (StringUtils.isBlank(cellId)) {
				log.debug("cellId为空");
				falg = false;
				sendFailureMessage(response, "小区编号为空。");
			}
			if (falg) {
				try {
					updateCellShow(memberId, cellId, request, response);
				} catch (ParseException e) {
					sendFailureMessage(response, "系统出现异常。");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	/***
	 * 修改会员所在小区
	 *
	 * @param id
	 *            会员编号
	 * @param cellId
	 *            小区编号
	 * @param request
	 * @param response
	 * @throws JSONException
	 * @throws org.json.JSONException
	 * @throws ParseException
	 */
	public void updateCellShow(String id, String cellId, HttpServletRequest request,
							   HttpServletResponse response) throws JSONException, org.json.JSONException, ParseException {

		Member member = new Member();
		member.setId(id);
		member.setCellid(cellId);

		// msg is set only after updateBySelective returns; on an exception the method answers and
		// returns first, so an empty msg is never sent.
		String msg = "";

		try {
			memberService.updateBySelective(member);
			msg = "更改成功。";
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			return;
		}

		Result result = new Result();
		result.setRows(msg);
		// 发送成功
		sendSuccessStrMessage(response, result);
	}
}

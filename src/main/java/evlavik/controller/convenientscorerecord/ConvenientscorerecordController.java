/*
 * Serves path /3421 and records a member's score for a shop. score checks that Id, memberId and
 * Score are all non-blank. scoreShow then builds a Convenientscorerecord from them, stores it
 * through ConvenientscorerecordService.add and replies with a success string. score catches any
 * exception from storing and reports it as a failure message.
 */
package evlavik.controller.convenientscorerecord;

import com.base.web.BaseAction;

import evlavik.entity.convenientscorerecord.Convenientscorerecord;
import evlavik.service.convenientscorerecord.ConvenientscorerecordService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ConvenientscorerecordController extends BaseAction {
	private static final Logger log = Logger
			.getLogger(ConvenientscorerecordController.class);
	@Autowired(required = false)
	private ConvenientscorerecordService<Convenientscorerecord> convenientscorerecordService;

	@Override
	protected String getClassDesc() {
		return "便民商家打分接口";
	}

	@RequestMapping(value = "/3421", params = { "Id", "memberId", "Score" })
	public void score(@RequestParam("memberId") String memberId,
			@RequestParam("Id") String Id, @RequestParam("Score") String Score,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		boolean flag = true;
		try {
			/* 字段校验 */
			if (StringUtils.isBlank(Id)) {
				log.debug("Id为空");
				flag = false;
				sendFailureMessage(response, "便民商家编码为空。");
				return;
			}
			if (StringUtils.isBlank(memberId)) {
				log.debug("memberId为空");
				flag = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}
			if (StringUtils.isBlank(Score)) {
				log.debug("Score为空");
				flag = false;
				sendFailureMessage(response, "分数为空。");
			}
			if (flag) {
				scoreShow(memberId, Id, Score, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	/* 业务层实现 */
	public void scoreShow(String memberId, String Id, String Score,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Convenientscorerecord conven=new Convenientscorerecord();
		conven.setMemberid(memberId);
		conven.setShopid(Id);
		// Score is passed on as received, as a string, together with the member and shop ids taken
		// from the request.
		conven.setScore(Score);
		convenientscorerecordService.add(conven);
		sendSuccessStrMessage(response, "成功");
	}
}

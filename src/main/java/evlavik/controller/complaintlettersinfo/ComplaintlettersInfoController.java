/*
 * Serves request path /3417: checks the id parameter, loads one complaint letter through
 * ComplaintlettersService.queryById, reformats its reply and creation dates with
 * MemberUtil.getFormatString, and sends it wrapped in a Result through sendSuccessOdMessage. The
 * entry method turns a blank id, or any exception thrown during the lookup, into a failure
 * message, so the business method can throw freely.
 */
package evlavik.controller.complaintlettersinfo;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.complaintletters.Complaintletters;
import evlavik.entity.dictionary.Result;
import evlavik.service.complaintletters.ComplaintlettersService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller /*3.4.1.17 根据投诉信件主键ID获取信件详情*/
public class ComplaintlettersInfoController extends BaseAction {
	private static final Logger log = Logger
			.getLogger(ComplaintlettersInfoController.class);
	@Autowired(required = false)
	private ComplaintlettersService<Complaintletters> complaintlettersService;

	@Override
	protected String getClassDesc() {
		return "局长信箱详情接口";
	}

	@RequestMapping(value = "/3417", params = { "id" })
	public void findComplaintLettersInfo(@RequestParam("id") String id,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// flag stays true only when id is non-blank; a blank id sends the failure message and
		// keeps the lookup from running.
		boolean flag = true;
		try {
			/* 字段校验 */
			if (StringUtils.isBlank(id)) {
				log.debug("id为空");
				flag = false;
				sendFailureMessage(response, "编码为空。");
			}
			if (flag) {
				findComplaintLettersInfoShow(id, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}

	/* 业务层实现 */
	public void findComplaintLettersInfoShow(String id,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Complaintletters complaint = new Complaintletters();
		complaint.setId(id);
		// The lookup key is a fresh entity that carries only the id. The returned object replaces
		// it and may be null; in that case date formatting is skipped and a Result with null rows
		// is still sent as a success.
		complaint = complaintlettersService.queryById(complaint);
		if (complaint != null) {
			if (!StringUtils.isBlank(complaint.getReplydate())) {
				complaint.setReplydate(MemberUtil
						.getFormatString(complaint.getReplydate()));
			}
			if (!StringUtils.isBlank(complaint.getCreatedate())) {
				complaint.setCreatedate(MemberUtil.getFormatString(complaint
						.getCreatedate()));
			}
		}
		Result result = new Result();
		result.setRows(complaint);
		sendSuccessOdMessage(response, result);

	}
}

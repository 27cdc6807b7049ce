/*
 * Serves /3416, a paged list of letters that can be limited to one member.
 * queryComplaintLetterslst requires non-blank page and rows parameters.
 * queryComplaintLetterslstShow then puts the page number and size into a ComplaintlettersPage
 * pager, adds the member filter when one is given and queries the service. Each returned letter
 * with a creation date has it reformatted through MemberUtil before the list and the pager's row
 * count go out as a Result.
 */
package evlavik.controller.complaintletters;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.complaintletters.Complaintletters;
import evlavik.entity.dictionary.Result;
import evlavik.page.complaintletters.ComplaintlettersPage;
import evlavik.service.complaintletters.ComplaintlettersService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

//局长信箱列表接口
@Controller
public class ComplaintlettersController extends BaseAction {

	private static final Logger log 
		= Logger.getLogger(ComplaintlettersController.class);
	@Autowired(required = false)
	private ComplaintlettersService<Complaintletters>complaintlettersService;
	@Override
	protected String getClassDesc() {
		return "\u5c40\u957f\u4fe1\u7bb1\u5217\u8868\u63a5\u53e3";
	}
	//局长信箱列表接口
	@RequestMapping(params={"page","rows"},value = "/3416")
	public void  queryComplaintLetterslst(
			//当前页
			@RequestParam("page")String page,
			//每页长度
			@RequestParam("rows")String rows,
			//会员编码
			String memberId,
			HttpServletRequest  request,
			HttpServletResponse response
			)throws Exception{
		// Turns false when either check fails; the query then runs only if both page and rows are
		// non-blank.
		boolean falg = true;
		try {
			//判断当前页为空时
			if (StringUtils.isBlank(page)) {
				log.debug("page\u4e3a\u7a7a");
				falg = false;
				sendFailureMessage(response, "\u7cfb\u7edf\u5f02\u5e38\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u3002");
			}
			//判断每页长度为空时
			if (StringUtils.isBlank(rows)) {
				log.debug("rows\u4e3a\u7a7a");
				falg = false;
				sendFailureMessage(response, "\u7cfb\u7edf\u5f02\u5e38\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u3002");
			}
			if (falg) {
				queryComplaintLetterslstShow(
						page,
						rows, 
						memberId,
						request, 
						response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "\u7cfb\u7edf\u51fa\u73b0\u5f02\u5e38\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
		}
	}
	//接口的实现
	public void queryComplaintLetterslstShow(
			String page,
			String rows,
			String memberId,
			HttpServletRequest  request,
			HttpServletResponse response
			)throws Exception{
		ComplaintlettersPage complaintPage = new ComplaintlettersPage();
		// page and rows are parsed with Integer.valueOf, so a value such as "abc" throws
		// NumberFormatException, which the caller's catch turns into the generic failure reply.
		complaintPage.getPager().setPageId(Integer.valueOf(page));
		complaintPage.getPager().setPageSize(Integer.valueOf(rows));
		//按会员编码筛选
		if (!StringUtils.isBlank(memberId)) {
			complaintPage.setMemberid(memberId);
		}
		List<Complaintletters> dataList 
		= complaintlettersService.queryByList(complaintPage);
		// Dates are rewritten on the returned objects themselves and blank ones are skipped, so
		// the reply carries the formatted values.
		for (Complaintletters complaintletters : dataList) {
			//当创建时间不为空时
			if (!StringUtils.isBlank(complaintletters.getCreatedate())) {
				complaintletters.setCreatedate(MemberUtil
						.getFormatString(complaintletters.getCreatedate()));
			}
		}
		Result result = new Result();
		// The total is read from the pager after queryByList has run on it, so it reports the row
		// count as the query left it rather than the size of dataList.
		result.setTotal(complaintPage.getPager().getRowCount());
		result.setRows(dataList);	
		sendSuccessMessage(response, result);
	}
}

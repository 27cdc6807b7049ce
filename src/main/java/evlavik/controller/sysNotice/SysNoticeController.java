/*
 * Returns one page of system notices for /3410. querySysNoticelst checks that page and rows are
 * present. querySysNoticelstShow then parses them into a SysNoticePage pager, fixes status to "1"
 * and queries SysNoticeService. The list goes out as the rows of a Result whose total is the
 * pager's row count, read after the query.
 */
package evlavik.controller.sysNotice;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.sysNotice.SysNotice;
import evlavik.page.sysNotice.SysNoticePage;
import evlavik.service.sysNotice.SysNoticeService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统公告相关接口
 *
 */
@Controller
public class SysNoticeController extends BaseAction {

	private static final Logger log = Logger.getLogger(SysNoticeController.class);// 输出Log日志

	@Autowired(required = false)
	private SysNoticeService<SysNotice> sysNoticeService;

	/*
	 * (non Javadoc)
	 *
	 * @return
	 *
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc() {
		return "系统公告接口";
	}

	/***
	 * 查询系统公告
	 *
	 * @param page
	 *            第几页
	 * @param rows
	 *            多少条
	 * @throws Exception
	 */
	@RequestMapping(params = {"page", "rows"}, value = "/3410")
	public void querySysNoticelst(@RequestParam("page") String page, @RequestParam("rows") String rows,
								  HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// A blank page or rows gets the same generic message, so the client cannot tell which
			// one was missing.
			if (StringUtils.isBlank(page)) {
				log.debug("page为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			} else if (StringUtils.isBlank(rows)) {
				log.debug("rows为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			} else {
				// 开始查询
				querySysNoticelstShow(page, rows, request, response);
			}
		} catch (Exception e) {
			// Non-numeric page or rows, such as "a", make Integer.valueOf throw
			// NumberFormatException, which is caught here.
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}

	/***
	 * 查询系统公告
	 *
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void querySysNoticelstShow(String page, String rows, HttpServletRequest request,
									  HttpServletResponse response) throws Exception {

		SysNoticePage sysNoticePage = new SysNoticePage();
		// For example, page "2" and rows "10" set pageId 2 and pageSize 10 on the pager handed to
		// the service.
		sysNoticePage.getPager().setPageId(Integer.valueOf(page));
		sysNoticePage.getPager().setPageSize(Integer.valueOf(rows));
		sysNoticePage.setStatus("1");
		List<SysNotice> dataList = sysNoticeService.queryByList(sysNoticePage);

		Result result = new Result();
		// Read after queryByList on the same page object, so any count the service writes into the
		// pager is included.
		result.setTotal(sysNoticePage.getPager().getRowCount());
		result.setRows(dataList);

		// 发送成功
		sendSuccessMessage(response, result);
	}
}

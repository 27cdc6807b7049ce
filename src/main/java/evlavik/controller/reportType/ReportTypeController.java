/*
 * Lists report types for the /3484 endpoint by calling ReportTypeService.queryList with a null
 * filter, then wraps the returned list as the rows of a Result and sends it as a success response.
 */
package evlavik.controller.reportType;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.reportType.ReportType;
import evlavik.service.reportType.ReportTypeService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ReportTypeController  extends BaseAction{
	private static final Logger log = Logger.getLogger(ReportTypeController.class);
	/**
	 * The service is optional, so it may be absent from the context. A call on the missing field
	 * then throws and lands in the catch below, which logs it and replies with the database
	 * message.
	 */
	@Autowired(required=false)
	private ReportTypeService<ReportType> reportTypeService;
	
	@Override
	protected String getClassDesc() {
		return "举报类型列表接口";
	}
	
	
	@RequestMapping(value="/3484")
	public void reportType(HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			List<ReportType> dataList = reportTypeService.queryList(null);
			Result result = new Result();
			result.setRows(dataList);
			sendSuccessMessage(response, result);
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

}

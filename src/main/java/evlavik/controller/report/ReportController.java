/*
 * Records a user's report against an article or a reply. The /3473 handler checks id, flag, type
 * and creator in that order, and answers the first blank one with a failure built by
 * MemberUtil.getMsg from that parameter's name. Otherwise it builds a Report from fixed deletion
 * and handling status codes in MemberUtil, the type, the creator and the current time, and passes
 * it to ReportService.add. Insert failures get their own database failure reply, and the outer
 * catch covers everything else.
 */
package evlavik.controller.report;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.report.Report;
import evlavik.service.report.ReportService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ReportController  extends BaseAction{
	private static final Logger log = Logger.getLogger(ReportController.class);
	@Autowired(required=false)
	private ReportService<Report> reportService;

	
	
	
	@Override
	protected String getClassDesc() {
		return "report";
	}
	
	
	/**
	 * The mapping matches only when all four parameters are present. Values that are present but
	 * blank still reach the method and are rejected below.
	 */
	@RequestMapping(params={"id","flag","type","creator"},value="/3473")
	public void report(@RequestParam("id") String id,@RequestParam("flag") String flag,@RequestParam("type") String type,
	@RequestParam("creator") String creator,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			if(StringUtils.isBlank(id)){
				log.debug("id为空");
				sendFailureMessage(response, MemberUtil.getMsg("id"));
			}else if(StringUtils.isBlank(flag)){
				log.debug("flag为空");
				sendFailureMessage(response, MemberUtil.getMsg("flag"));
			}else if(StringUtils.isBlank(type)){
				log.debug("type为空");
				sendFailureMessage(response, MemberUtil.getMsg("type"));
			}else if(StringUtils.isBlank(creator)){
				log.debug("creator为空");
				sendFailureMessage(response, MemberUtil.getMsg("creator"));
			}else{
			//调用插入方法
			try {
				//调用添加方法
				Report report = new Report();
				report.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
				report.setStatus(MemberUtil.JB__STATUS_WJJ);
				report.setType(type);
				report.setCreator(creator);
				report.setCreatedate(new Date()); 
				// Only a flag of exactly "0" stores the id as an article id. Any other non-blank
				// flag, such as "1" or "x", stores it as a reply id and leaves the article field
				// unset.
				if(StringUtils.equals(flag, "0")){
					report.setArticleid(id);
				}else{
					report.setReplyid(id);
				}
				reportService.add(report);
				sendSuccessStrMessage(response, MemberUtil.getSuccessMsg("举报成功"));
			//如果异常，则输出数据库异常
			} catch (Exception e) {
				sendFailureMessage(response, MemberUtil.getDbMsg());
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}
}

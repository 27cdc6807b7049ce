/*
 * Serves a member's paged points records through /3465. The handler checks flag, page, rows and
 * memberId in that order and reports the first blank one. Otherwise querypointlstShow fills a
 * ScorerecordPage with the parsed page number and size, the member id, and the flag as the status
 * filter. It then queries ScorerecordService, reformats each record's creation date and sends the
 * list as the rows of a Result. Exceptions from parsing, querying or sending are caught in the
 * handler, logged and answered with the database message.
 */
package evlavik.controller.scoreRecord;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.page.scoreRecord.ScorerecordPage;
import evlavik.service.scoreRecord.ScorerecordService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ScorerecordController  extends BaseAction{
	private static final Logger log = Logger.getLogger(ScorerecordController.class);
	/**
	 * Unlike the optional services in the other controllers, this injection is required, so the
	 * Spring context fails to start without a ScorerecordService bean.
	 */
	@Autowired
	private ScorerecordService<Scorerecord> scorerecordService;
	
	@Override
	protected String getClassDesc() {
		return "积分消费/获取记录列表接口";
	}
	
	@RequestMapping(params={"page","rows","memberId","flag"},value="/3465")
	public void querypointlst(@RequestParam("page") String page,@RequestParam("rows") String rows,
			@RequestParam("memberId") String memberId,@RequestParam("flag") String flag,HttpServletRequest request,HttpServletResponse response){
		try {
			if(StringUtils.isBlank(flag)){
				log.debug("flag为空");
				sendFailureMessage(response, MemberUtil.getMsg("flag"));
			}else if(StringUtils.isBlank(page)){
				log.debug("page为空");
				sendFailureMessage(response, MemberUtil.getMsg("page"));
			}else if(StringUtils.isBlank(rows)){
				log.debug("rows为空");
				sendFailureMessage(response, MemberUtil.getMsg("rows"));
			}else if(StringUtils.isBlank(memberId)){
				log.debug("memberId为空");
				sendFailureMessage(response, MemberUtil.getMsg("memberId"));
			}else{
				//调用页面
				querypointlstShow(page,rows,memberId,flag,response,request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}
	
	/**
	 * 
	 * 方法用途: 查询页面显示信息<br>
	 * @param page
	 * @param rows
	 * @param memberId
	 * @param flag
	 * @param response
	 * @param request
	 * @throws Exception
	 */
	private void querypointlstShow(String page, String rows, String memberId,String flag,
			HttpServletResponse response, HttpServletRequest request) throws Exception {
		ScorerecordPage scorerecordPage = new ScorerecordPage();
		// Integer.valueOf accepts only digits with an optional sign. A page of "2" works, while "2
		// " or "abc" throws NumberFormatException, which reaches the handler's catch.
		scorerecordPage.getPager().setPageId(Integer.valueOf(page));
		scorerecordPage.getPager().setPageSize(Integer.valueOf(rows));
		//根据会员编号查询积分信息
		scorerecordPage.setMemberid(memberId);
		//状态
		scorerecordPage.setStatus(flag);
		List<Scorerecord> scoreRecordList = scorerecordService.queryByList(scorerecordPage);
		// Each record's createDate is overwritten in place with its formatted form, so the sent
		// objects carry that value. An empty list skips the loop and sends empty rows.
		for (Scorerecord scorerecord : scoreRecordList) {
			scorerecord.setCreateDate(MemberUtil.getFormatString(scorerecord.getCreateDate()));
		}
		Result result = new Result();
		result.setRows(scoreRecordList);
		sendSuccessMessage(response, result);
	}
	
}

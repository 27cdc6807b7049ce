/*
 * Serves the /3465ggg request, which returns one page of a member's score records or gift records.
 * querypointlst checks memberId, flag, page and rows, and asks memberService.emailByPhoneCount
 * whether a member with that id exists. Each failed check sends a failure message and clears a
 * local flag, and queryPointlstShow runs only if no check cleared it. queryPointlstShow picks the
 * record type from flag, builds the matching page object with page number, page size and member
 * filter, runs the service query and sends the list as the rows of a Result.
 */
package evlavik.controller.points;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.giftrecorde.Giftrecorde;
import evlavik.entity.member.Member;
import evlavik.entity.points.Points;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.page.giftrecorde.GiftrecordePage;
import evlavik.page.scoreRecord.ScorerecordPage;
import evlavik.service.giftrecorde.GiftrecordeService;
import evlavik.service.member.MemberService;
import evlavik.service.points.PointsService;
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

/**
 * 积分
 *
 */
@Controller
public class PointsController extends BaseAction {

	private static final Logger log = Logger.getLogger(PointsController.class);
	/**
	 * The services are injected optionally; a missing bean leaves its field null, and the first
	 * call on it throws into the catch of querypointlst.
	 */
	@Autowired(required = false)
	private GiftrecordeService<Giftrecorde> giftrecordeService;

	@Autowired(required = false)
	private MemberService<Member> memberService;  
	
	@Autowired(required = false)
	private PointsService<Points> pointsService; 
	
	@Autowired(required = false)
	private ScorerecordService<Scorerecord> scorerecordService; 


	@Override
	protected String getClassDesc() {
		return "points";
	}

	/**
	 * 我的兑换物品列表接口
	 * @param memberId
	 * @param flag
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3465ggg", params = { "memberId","flag","page","rows" })
	public void querypointlst(@RequestParam(value = "memberId") String memberId,
			@RequestParam(value = "flag") String flag,
			@RequestParam(value = "page") String page,
			@RequestParam(value = "rows") String rows,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		 
		try {
			// falg records whether every check passed; the checks do not stop at the first
			// failure, so later checks still run and send their own messages after one has cleared
			// it.
			boolean falg = true;
			if(StringUtils.isBlank(memberId)){
				log.debug("id为空");  
				falg=false;
				sendFailureMessage(response, "会员编号为空。"); 
			}else{//必须存在
				Member member = new Member();
				member.setId(memberId);
				// The id set on member is the only filter passed in; only a count of exactly 0
				// rejects the request, so a null count lets it through.
				Integer res = memberService.emailByPhoneCount(member);
				if(res!=null&&res==0){
					log.debug("memberId不存在！");
					falg=false;
					sendFailureMessage(response, "会员不存在"); 
				} 
			} 
			if(StringUtils.isBlank(flag)){ 
				log.debug("flag为空"); 
				falg=false;
				sendFailureMessage(response, "状态为空。"); 
			}
			if(StringUtils.isBlank(page)){ 
				log.debug("page为空");  
				falg=false;
				sendFailureMessage(response, "页数为空。"); 
			}
			if(StringUtils.isBlank(rows)){ 
				log.debug("rows为空");  
				falg=false;
				sendFailureMessage(response, "行数为空。"); 
			}
 
			// queryPointlstShow relies on this guard: it calls flag.equals and Integer.valueOf
			// without null checks of its own.
			if(falg){
				queryPointlstShow(memberId, flag, page, rows, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e); 
			sendSuccessStrMessage(response, "系统出现异常。");
		}

	}
	
	private void queryPointlstShow( 
			String memberId,
			String flag,
			String page,
			String rows,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// flag "0" selects score records filtered by memberid; any other non-blank value, such as
		// "1", falls through to gift records filtered by creator.
		if(flag.equals("0")){//查询积分流水
			ScorerecordPage scorerecordPage = new ScorerecordPage() ;  
			// Integer.valueOf throws NumberFormatException for a non-numeric page or rows such as
			// "a", which querypointlst catches and answers with its exception message.
			scorerecordPage.getPager().setPageId(Integer.valueOf(page));
			scorerecordPage.getPager().setPageSize(Integer.valueOf(rows));
			scorerecordPage.setMemberid(memberId);
			List<Scorerecord> scoreRecordList = scorerecordService.queryScoreRecordList( scorerecordPage );
			// Only rows are set on this Result; no total is sent with score or gift records.
			Result result = new Result();
			result.setRows(scoreRecordList);  
			sendSuccessMessage(response,result); 
			
		}else{
			GiftrecordePage giftrecordePage = new GiftrecordePage() ;  
			giftrecordePage.getPager().setPageId(Integer.valueOf(page));
			giftrecordePage.getPager().setPageSize(Integer.valueOf(rows));
			giftrecordePage.setCreator(memberId);
			List<Giftrecorde> giftRecordList = giftrecordeService.queryGiftRecordList( giftrecordePage );
			Result result = new Result();
			result.setRows(giftRecordList);  
			sendSuccessMessage(response,result);  
		}

		
	} 
 
}

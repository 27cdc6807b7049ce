/*
 * Handles member check-in at /3408. sign confirms that memberId is non-blank and that
 * emailByPhoneCount does not report zero. signShow then compares the stored poinsdate with today,
 * awards points from the Points tiers or the SIGN_STATUS dictionary value, and saves the member, a
 * Sign and a Scorerecord in one programmatic transaction. After a successful check-in, the
 * member's poinsstatus is "0" and poinsdate is today's date.
 */
package evlavik.controller.sign;

import com.base.web.BaseAction;

import evlavik.dao.dictionary.TbDictionaryDao;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.entity.points.Points;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.entity.sign.Sign;
import evlavik.service.member.MemberService;
import evlavik.service.points.PointsService;
import evlavik.service.scoreRecord.ScorerecordService;
import evlavik.service.sign.SignService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 前台签到(Sign)控制层
 *
 */
@Controller
public class SignController extends BaseAction {
	private static final Logger log = Logger.getLogger(SignController.class);
	
	@Autowired(required = false)
	private TbDictionaryDao<TbDictionary> dictionaryDao;
	@Autowired(required = false)
	private MemberService<Member> memberService;
	@Autowired(required = false)
	private PointsService<Points> pointsService;
	@Autowired(required = false)
	private ScorerecordService<Scorerecord> scorerecordService;
	@Autowired(required = false)
	private SignService<Sign> signService;
	/**
	 * Used by signShow to group the three writes so that they commit or roll back together.
	 */
	@Autowired(required = false)
	private PlatformTransactionManager transactionManager;
	

	@Override
	protected String getClassDesc() {
		return "签到接口";
	}
	
	/**
	 * 
	 *<p>Title: sign</p>  
	 *<p>Description: 会员签到</p>  
	 * @param memberId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3408", params = { "memberId" })
    public void sign(@RequestParam("memberId") String memberId,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
     try {
        boolean falg = true;
        if(StringUtils.isBlank(memberId)){
            log.debug("memberId为空");
            falg = false;
            sendFailureMessage(response, "会员编号为空。");
        }else{
            Member member = new Member();
            member.setId(memberId);
            Integer res = memberService.emailByPhoneCount(member);
            // A null count is let through; only an explicit zero rejects the member.
            if(res!=null && res==0){
                log.debug("memberId不存在！");
                falg = false;
                sendFailureMessage(response, "会员不存在");
            }
        }
        // falg stays true only when both checks pass, so signShow runs at most once per request.
        if(falg){
            signShow(memberId,request,response);
        }
      } catch (Exception e) {
    	  e.printStackTrace();
          log.debug(e);
          sendFailureMessage(response, "系统出现异常。");
      }
    }
	
	/**签到
	 * @param memberId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void signShow(String memberId,HttpServletRequest request, HttpServletResponse response) throws Exception{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Scorerecord sc = new Scorerecord();
		Date date = new Date(); 
		String msg = "";
		Integer num = 1;//天数
		TbDictionary dic1 = dictionaryDao.queryByCode("SIGN_STATUS");//签到积分
		Sign sign = new Sign();
		sign.setMemberid(memberId);
		Member member = memberService.queryMemberId(memberId);//查询会员
		if(member != null){
			
			//判断上次签到日期：1.第一次签到 2.连续签到。3.超过连续天数清0。。。。
			if("0".equals(member.getPoinsstatus())){
				// Today's date is formatted and reparsed so that both dates fall at midnight,
				// making the millisecond difference a whole number of days. For example, a last
				// check-in one day earlier gives 86,400,000 ms, which divides to 1.
				String da = sdf.format(date);
				Date date1 = sdf.parse(da);
				Date date2 = sdf.parse(member.getPoinsdate());
				int daysSinceLastSign = (int)((date1.getTime() - date2.getTime())/1000/60/60/24);
				// A gap of more than one day sets status "1" and clears poinsdate, so the
				// null-date branch below restarts the streak at 1. A gap of exactly 1 keeps the
				// date and continues the streak. A gap of 0 leaves status "0".
				if(daysSinceLastSign > 1){
					member.setPoinsstatus("1");
					member.setPoinsdate(null);
				}else if(daysSinceLastSign == 1){
					member.setPoinsstatus("1");
				}
			}
			if("1".equals(member.getPoinsstatus())){
				
				if(member.getPoinsdate() != null){
					// signday is stored as text. The streak grows by num, which is 1.
					Integer day = Integer.valueOf(member.getSignday())+num;
					member.setSignday(String.valueOf(day));
					List<Points> list = pointsService.queryList(null);
						boolean f = true;
						// The first tier in list order whose days is not above the new streak
						// wins. For example, with a streak of 5 and tiers of 7 days then 3 days,
						// the 7-day tier is skipped and the 3-day tier's pointsnum is awarded.
						for (Points points : list) {
							if(day < points.getDays()){
								continue;
							}
							member.setPoints(String.valueOf(Integer.valueOf(member.getPoints())+points.getPointsnum()));
							msg = "已经连续签到："+member.getSignday()+"天,加"+points.getPointsnum()+"积分";
							sc.setScore(points.getPointsnum());
							f = false;
							break;
						}
						// f is still true only when no tier matched. If dic1 is also null, no
						// points are added, msg stays empty and the record's score is left unset.
						if(f && dic1 != null){
							member.setPoints(String.valueOf(Integer.valueOf(member.getPoints())+Integer.valueOf(dic1.getVal())));
							msg = "已经连续签到："+member.getSignday()+"天,加"+dic1.getVal()+"积分";
							sc.setScore(Integer.valueOf(dic1.getVal()));
						}
				}else{
					// This is the first check-in or a restarted streak: points come only from the
					// SIGN_STATUS value, and signday is set back to 1.
					member.setPoints(String.valueOf(Integer.valueOf(member.getPoints())+Integer.valueOf(dic1.getVal())));
					member.setSignday(String.valueOf(num));
					sc.setScore(Integer.valueOf(dic1.getVal()));
					msg = "已经连续签到："+num+"天,加"+dic1.getVal()+"积分";
				}
				//会员、签到记录和积分记录一起保存，其一失败则都不保存
				TransactionStatus tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
				try {
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					// Status "0" with today's date is what the date check on the next call
					// compares against, so a second check-in on the same day falls to the "used
					// up" message.
					member.setPoinsstatus("0");
					member.setPoinsdate(sdf1.format(date));
					memberService.updateBySelective(member);
					
					signService.add(sign);//签到记录
					
					sc.setMemberid(memberId);
            		sc.setReason("签到");
            		scorerecordService.saveScoreRecord(sc);//积分记录
            		transactionManager.commit(tx);
				} catch (Exception e) {
					// Rollback runs only if the transaction has not completed. The return then
					// skips the success message below.
					if (!tx.isCompleted()) {
						transactionManager.rollback(tx);
					}
					e.printStackTrace();
					sendFailureMessage(response, "系统出现异常。");
					return;
				}
			}else{
				// Reached when the status is not "1" after the date check, for example when the
				// last check-in was today.
				msg = "今天签到次数已经用完。";
			}
		}
		// Also reached when queryMemberId returns null, in which case msg is still empty.
		sendSuccessStrMessage(response, msg);
	}
}

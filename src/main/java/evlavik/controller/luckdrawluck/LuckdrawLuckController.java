/*
 * Runs one lucky draw at mapping /3428 for a member on an activity. drawLuck checks the three
 * parameters, opens a transaction, locks the member row and calls drawLuckShow. That method loads
 * the activity and counts the member's earlier records for it against the activity limit. It then
 * draws a value through luckActivityUtil, stores a draw record, adds the value as points, writes a
 * score record, and returns the value with a list built by oddList. The transaction commits only
 * when drawLuckShow returns normally, and any exception rolls the whole draw back.
 */
package evlavik.controller.luckdrawluck;

import com.base.web.BaseAction;

import evlavik.entity.Luckreord.Luckreord;
import evlavik.entity.dictionary.Odd;
import evlavik.entity.luckactivity.Luckactivity;
import evlavik.entity.member.Member;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.page.luckdrawluck.LuckreordPage;
import evlavik.service.luckactivity.LuckactivityService;
import evlavik.service.luckdrawluck.LuckreordService;
import evlavik.service.member.MemberService;
import evlavik.service.scoreRecord.ScorerecordService;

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
 * 参与抽奖接口
 *
 */
@Controller
public class LuckdrawLuckController  extends BaseAction {

    private static final Logger log = Logger.getLogger(LuckdrawLuckController.class);

    @Autowired(required = false)
    private LuckactivityService<Luckactivity> luckactivityService;
    @Autowired(required = false)
    private LuckreordService<Luckreord> luckreordService;
    @Autowired(required = false)
    private MemberService<Member> memberService;
    @Autowired(required = false)
    private ScorerecordService<Scorerecord> scorerecordService;
    /**
     * The transaction manager is used directly so the lock, the count and all writes of one draw
     * share a single transaction.
     */
    @Autowired(required = false)
    private PlatformTransactionManager transactionManager;

    @Override
    protected String getClassDesc() {
        return "参与抽奖接口";
    }

    /**
     * 参与抽奖
     *
     * @RequestMapping(value = "/3428")
     * @param request
     * @Param luckActivityId   抽奖活动编号
     * @Param memberId  会员编号
     * @Param num  点击图片位置
     * @param response
     * @throws Exception
     */
    @RequestMapping(value = "/3428",params = {"luckActivityId","memberId","num"})
    public void drawLuck(@RequestParam("luckActivityId")String luckActivityId,@RequestParam("memberId")String memberId,
                         @RequestParam("num")String num ,HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Each blank parameter sends its own failure message, so several may be sent; the
        // transaction is opened only when all three are present.
        boolean flag = true;
        try {
            if(StringUtils.isBlank(luckActivityId)){
                log.debug("luckActivityId为空");
                flag = false;
                sendFailureMessage(response, "活动编号为空。");
            }
            if(StringUtils.isBlank(memberId)){
                log.debug("memberId为空");
                flag = false;
                sendFailureMessage(response, "会员编号为空。");
            }
            if(StringUtils.isBlank(num)){
                log.debug("num为空");
                flag = false;
                sendFailureMessage(response, "点击图片位置为空。");
            }
            if(flag){
                TransactionStatus tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
                try {
                    // 先锁住会员这一行：同一会员的抽奖依次进行，其后的计数看得到前一次的记录
                    memberService.queryMemberIdForUpdate(memberId);
                    drawLuckShow(luckActivityId, memberId,num,request, response);
                    // Early exits in drawLuckShow, such as an unknown activity or an exhausted
                    // limit, still reach commit, which then commits no writes.
                    transactionManager.commit(tx);
                } finally {
                    // If drawLuckShow or commit throws, the transaction is still open here and is
                    // rolled back before the exception reaches the outer catch.
                    if (!tx.isCompleted()) {
                        transactionManager.rollback(tx);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.debug(e);
            sendFailureMessage(response, "系统出现异常。");
        }
    }


    public void drawLuckShow(String luckActivityId, String memberId, String num, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Luckactivity luckactivity = new Luckactivity();
        Scorerecord sc = new Scorerecord();
        luckactivity.setId(luckActivityId);
        List<Luckactivity> list = luckactivityService.queryList(luckactivity);
        if (list.size() > 0) {
            boolean flag = true;
            Luckreord luckreord = new Luckreord();
            luckreord.setMemberid(memberId);
            luckreord.setLuckactivityid(luckActivityId);
            Luckactivity luckactivity1 = list.get(0);
            LuckreordPage lucpage = new LuckreordPage();
            lucpage.setMemberid(memberId);
            lucpage.setLuckactivityid(luckActivityId);
            // Counts earlier draw records of this member for this activity, inside the transaction
            // opened in drawLuck.
            Integer count = luckreordService.queryByCount(lucpage);
            Integer limitnum = luckactivity1.getLimitnum().intValue();
            // When the limit equals Luckactivity.LIMITNUM_XZCS, the count is ignored and the draw
            // proceeds. Otherwise a limit of 3 with 3 records already stored stops it with a
            // message.
            if (Luckactivity.LIMITNUM_XZCS == luckactivity1.getLimitnum()) {
                flag = true;
            }else if (count >= limitnum) {
                flag = false;
                sendSuccessStrMessage(response, "抽奖次数已经用完。");
            }
            if (flag) {
                String odd = luckactivityService.luckActivityUtil(luckactivity1);
                // The record gets STATUS_WZJ when the drawn value equals the activity's sixth odd,
                // and STATUS_ZJ for any other value.
                luckreord.setStatus(luckactivity1.getOdd6().equals(odd) ? Luckreord.STATUS_WZJ : Luckreord.STATUS_ZJ);
                luckreordService.add(luckreord);
                // The drawn string is parsed as the point amount. A non-numeric value throws here
                // after the record was added, and the rollback removes that record.
                memberService.savePoins(memberId, Integer.valueOf(odd));
                sc.setMemberid(memberId);
                sc.setScore(Integer.valueOf(odd));
                sc.setReason("抽奖加积分");
                scorerecordService.saveScoreRecord(sc);
                // Joins the six odds in order, for example "5,10,20,50,100,0", and passes them to
                // oddList with the drawn value and the clicked position parsed as an int.
                String str = luckactivity1.getOdd1() + "," + luckactivity1.getOdd2() + "," + luckactivity1.getOdd3() + "," + luckactivity1.getOdd4() + "," + luckactivity1.getOdd5()+ "," + luckactivity1.getOdd6();
                List<String> oddLst = luckactivityService.oddList(odd, str, Integer.valueOf(num));
                Odd result = new Odd();
                // "0" is swapped for the display text only after the points and the score record
                // were saved with the numeric value.
                if (StringUtils.equals(odd, "0")) {
                    odd = "谢谢参与";
                }
                result.setOdd(odd);
                result.setOddLst(oddLst);
                sendSuccessMessage(response, result);
            }
        } else {
            sendSuccessStrMessage(response, "活动不存在。");
        }
    }

}

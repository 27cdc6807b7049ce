/*
 * Serves path /3430, where a member spends points on a gift. exchange checks memberId, giftId,
 * addressId and cityId, confirms the member through memberService and the gift through
 * giftService, then calls exchangeShow. exchangeShow runs in one programmatic transaction: it
 * locks the member row and compares the member's points with the gift's cost. It then either rolls
 * back with a shortage message, or deducts the points, records the exchange and writes a score
 * record before committing.
 */
package evlavik.controller.exchargerecord;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.exchargerecord.Exchargerecord;
import evlavik.entity.gift.Gift;
import evlavik.entity.member.Member;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.service.exchargerecord.ExchargerecordService;
import evlavik.service.gift.GiftService;
import evlavik.service.member.MemberService;
import evlavik.service.scoreRecord.ScorerecordService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 奖品兑换接口
 *
 */
@Controller
public class ExchargerecordController extends BaseAction {

	private static final Logger log = Logger.getLogger(ExchargerecordController.class);

	@Autowired(required = false)
	private ExchargerecordService<Exchargerecord> exchargerecordService;
	@Autowired(required = false)
	private GiftService<Gift> giftService;
	@Autowired(required = false)
	private MemberService<Member> memberService;
	@Autowired(required = false)
	private ScorerecordService<Scorerecord> scorerecordService;
	@Autowired(required = false)
	private PlatformTransactionManager transactionManager;

	@Override
	protected String getClassDesc() {
		return "奖品兑换接口";
	}

	@RequestMapping(params = { "memberId", "giftId", "addressId", "cityId" }, value = "/3430")
	public void exchange(@RequestParam(value = "memberId") String memberId, @RequestParam(value = "giftId") String giftId, @RequestParam(value = "addressId") String addressId, @RequestParam(value = "cityId") String cityId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// res holds the count from emailByPhoneCount. Only an explicit zero marks the member
			// as missing, so a null count lets validation continue.
			Integer res;
			boolean falg = true;
			if (StringUtils.isBlank(memberId)) {
				log.debug("memberId为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
			} else {
				Member member = new Member();
				member.setId(memberId);
				res = memberService.emailByPhoneCount(member);
				if (res != null && res == 0) {
					log.debug("memberId不存在！");
					falg = false;
					sendFailureMessage(response, "会员不存在");
				}
			}

			if (StringUtils.isBlank(giftId)) {
				log.debug("giftId为空");
				falg = false;
				sendFailureMessage(response, "奖品编码为空。");
			} else {
				Gift gift = giftService.queryById(giftId);
				if (gift == null) {
					log.debug("giftId不存在！");
					falg = false;
					sendFailureMessage(response, "奖品编码不存在");
				}
			}

			// cityId is checked only when addressId is present, and exchangeShow is reached only
			// from this branch.
			if (StringUtils.isBlank(addressId)) {
				sendFailureMessage(response, MemberUtil.getMsg("addressId"));
			} else {
				if (StringUtils.isBlank(cityId)) {
					falg = false;
					sendFailureMessage(response, MemberUtil.getMsg("cityId"));
				}
				if (falg) {
					this.exchangeShow(memberId, giftId, addressId, cityId, request, response);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}

	public void exchangeShow(String memberId, String giftId, String addressId, String cityId, HttpServletRequest request, HttpServletResponse response) throws JSONException {
		Exchargerecord exchargerecord = new Exchargerecord();
		exchargerecord.setMemberid(memberId);
		exchargerecord.setGiftId(giftId);
		exchargerecord.setStatus(Exchargerecord.STATUS_WDH);
		exchargerecord.setAddrId(addressId);

		Scorerecord sc = new Scorerecord();
		String msg = "";
		// The transaction uses the default definition, which means REQUIRED propagation and
		// default isolation. Every exit path below must either commit or roll back tx.
		TransactionStatus tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
		try {
			//先锁住会员这一行：同一会员的兑换依次进行，其后的读取看得到前一次的扣减
			Member member = memberService.queryMemberIdForUpdate(memberId);
			Gift gift = giftService.queryById(giftId);
			// Points are stored as strings and parsed here; a non-numeric value throws into the
			// catch, which rolls back. For example, a member with 120 points and a gift costing
			// 150 gives 120 < 150, so the code rolls back and sends the shortage message. With 200
			// points, savePoins is called with -150.
			Integer p_points = Integer.valueOf(gift.getPoint());
			Integer m_points = Integer.valueOf(member.getPoints());
			//判断积分够不够
			if (m_points < p_points) {
				transactionManager.rollback(tx);
				sendFailureMessage(response, "您的积分不够，请参与活动获取积分！");
				return;
			} else {
				//积分添加减少存入积分记录表
				memberService.savePoins(memberId, -p_points);
				sc.setScore(-p_points);
				//添加数据到奖品兑换记录表
				exchargerecordService.add(exchargerecord);

				sc.setMemberid(memberId);
				sc.setReason("兑换奖品");

				scorerecordService.saveScoreRecord(sc);
				msg = "兑换成功，请到物业处兑换！";
			}
			transactionManager.commit(tx);
		} catch (Exception e) {
			// isCompleted skips the rollback when tx has already been committed or rolled back,
			// for example when commit itself throws, because Spring rejects completing a
			// transaction twice.
			if (!tx.isCompleted()) {
				transactionManager.rollback(tx);
			}
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			return;
		}
		// Success text is sent only after commit, so the client never sees success for an exchange
		// that was rolled back.
		sendSuccessStrMessage(response, msg);
	}

}

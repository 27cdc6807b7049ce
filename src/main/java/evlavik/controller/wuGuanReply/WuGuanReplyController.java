/*
 * Handles the /3445 request that stores a member's reply to a property-management notice.
 * wuGuanReply checks, in order, that memberId is present and not counted as zero by MemberService,
 * and that wuGuanId is present and WuguanService.queryById finds a notice. It then checks that
 * content is present; each failed check sends its own failure message. Only when all checks pass
 * does wuGuanReplyShow build a WuGuanReply from the three values, save it with
 * WuGuanReplyService.add and answer with a success message. Exceptions are logged and answered
 * with a generic failure message.
 */
package evlavik.controller.wuGuanReply;

import com.alibaba.fastjson.JSONException;
import com.base.web.BaseAction;

import evlavik.entity.member.Member;
import evlavik.entity.wuGuanReply.WuGuanReply;
import evlavik.entity.wuguan.Wuguan;
import evlavik.service.member.MemberService;
import evlavik.service.wuGuanReply.WuGuanReplyService;
import evlavik.service.wuguan.WuguanService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 物管回复相关接口
 *
 */
@Controller
public class WuGuanReplyController extends BaseAction {

	private static final Logger log = Logger.getLogger(WuGuanReplyController.class);// 输出Log日志

	@Autowired(required = false)
	private MemberService<Member> memberService;

	@Autowired(required = false)
	private WuGuanReplyService<WuGuanReply> wuGuanReplyService;

	@Autowired(required = false)
	private WuguanService<Wuguan> wuguanService;

	/*
	 * (non Javadoc)
	 *
	 * @return
	 *
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc() {
		return "物管回复接口";
	}

	/***
	 * 物管回复
	 *
	 * @param wuGuanId
	 *            物管公告编号
	 * @param memberId
	 *            会员编号
	 * @param content
	 *            内容
	 * @throws Exception
	 */
	@RequestMapping(params = {"wuGuanId", "memberId", "content"}, value = "/3445")
	public void wuGuanReply(@RequestParam("wuGuanId") String wuGuanId, @RequestParam("memberId") String memberId,
							@RequestParam("content") String content, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			boolean falg = true;
			// The member is validated first, so a request with every parameter blank reports only
			// the missing member id.
			if (StringUtils.isBlank(memberId)) {
				log.debug("memberId为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			} else {
				// 判断用户是否存在
				Member member = new Member();
				member.setId(memberId);
				// Existence is tested with a count query on a Member holding only the id; only a
				// count of exactly 0 rejects, and a null count passes.
				Integer res = memberService.emailByPhoneCount(member);
				if (res != null && res == 0) {
					log.debug("memberId不存在！");
					falg = false;
					sendFailureMessage(response, "会员不存在");
					return;
				}
			}

			if (StringUtils.isBlank(wuGuanId)) {
				log.debug("wuGuanId为空");
				falg = false;
				sendFailureMessage(response, "物管公告编码为空。");
				return;
			} else {
				// 判断物管公告是否存在
				Wuguan wuguan = wuguanService.queryById(wuGuanId);
				if (wuguan == null) {
					log.debug("Wuguan不存在！");
					falg = false;
					sendFailureMessage(response, "物管公告不存在");
					return;
				}
			}

			// Blank content sends its message without returning; clearing falg is what skips the
			// save below.
			if (StringUtils.isBlank(content)) {
				log.debug("content为空");
				falg = false;
				sendFailureMessage(response, "内容为空。");
			}

			if (falg) {
				wuGuanReplyShow(memberId, wuGuanId, content, request, response);
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}

	}

	/***
	 * 物管回复
	 *
	 * @param memberId
	 *            会员编号
	 * @param wuGuanId
	 *            物管公告编号
	 * @param content
	 *            内容
	 * @param request
	 * @param response
	 * @throws JSONException
	 * @throws org.json.JSONException
	 */
	public void wuGuanReplyShow(String memberId, String wuGuanId, String content, HttpServletRequest request,
								HttpServletResponse response) throws JSONException, org.json.JSONException {

		WuGuanReply wuguanReply = new WuGuanReply();
		wuguanReply.setMemberid(memberId);
		wuguanReply.setContent(content);
		wuguanReply.setWuguanid(wuGuanId);
		// A failed save is answered here and the method returns, so the exception never reaches
		// the caller's catch and the success message is sent only after add returns normally.
		try {
			wuGuanReplyService.add(wuguanReply);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常。");
			return;
		}
		sendSuccessStrMessage(response, "回复成功。");
	}
}

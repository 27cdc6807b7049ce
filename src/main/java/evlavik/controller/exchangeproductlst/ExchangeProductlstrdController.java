/*
 * Serves path /3431, which lists one member's prize-exchange records page by page. The handler
 * checks that page, rows and memberId are non-blank, then hands off to
 * queryExchangeProductlstShow. That method fills an ExchargerecordPage, queries the records,
 * prefixes each image name with the configured photo address and reformats each creation date. It
 * then sends the rows along with a total count. Any exception from either step ends in a fixed
 * error string sent as success text.
 */
package evlavik.controller.exchangeproductlst;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.exchargerecord.Exchargerecord;
import evlavik.entity.member.Member;
import evlavik.entity.product.Product;
import evlavik.page.exchargerecord.ExchargerecordPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.exchargerecord.ExchargerecordService;
import evlavik.service.member.MemberService;
import evlavik.service.product.ProductService;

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
 * 我的奖品接口
 *
 */
@Controller
public class ExchangeProductlstrdController extends BaseAction {

	private static final Logger log = Logger.getLogger(ExchangeProductlstrdController.class);

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private ExchargerecordService<Exchargerecord> exchargerecordService;
	@Autowired(required = false)
	private MemberService<Member> memberService;
	@Autowired(required = false)
	private ProductService<Product> productService;

	@Override
	protected String getClassDesc() {
		return "我的奖品接口";
	}

	@RequestMapping(params = { "page", "rows", "memberId" }, value = "/3431")
	public void queryExchangeProductlst(@RequestParam(value = "page") String page, @RequestParam(value = "rows") String rows, @RequestParam(value = "memberId") String memberId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// flag stays true only if all three parameters pass. Each failed check sends its own
		// failure message, and the listing runs only when none failed.
		boolean flag = true;
		try {
			if (StringUtils.isBlank(page)) {
				log.debug("page为空");
				flag = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (StringUtils.isBlank(rows)) {
				log.debug("rows为空");
				flag = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (StringUtils.isBlank(memberId)) {
				log.debug("memberId为空");
				flag = false;
				sendFailureMessage(response, "会员编号为空。");
			}

			if (flag) {
				this.queryExchangeProductlstShow(page, rows, memberId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}

	public void queryExchangeProductlstShow(String page, String rows, String memberId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ExchargerecordPage exchargerecordPage = new ExchargerecordPage();
		//分页设置
		exchargerecordPage.getPager().setPageId(Integer.valueOf(page));
		exchargerecordPage.getPager().setPageSize(Integer.valueOf(rows));
		exchargerecordPage.setMemberid(memberId);
		// result.setTotal below reads the pager's row count after queryByList returns, so this
		// query must run before the total is taken.
		List<Exchargerecord> dataList = exchargerecordService.queryByList(exchargerecordPage);

		for (Exchargerecord exchargerecord : dataList) {
			// Only non-blank image names get the LUCK_IMG address prepended, so "a.png" becomes
			// that address followed by "a.png". The address is looked up again for every record.
			if (StringUtils.isNotBlank(exchargerecord.getProductListImg())) {
				exchargerecord.setProductListImg(dictionaryService.getPhotoAddress("LUCK_IMG") + exchargerecord.getProductListImg());
			}
			if (!StringUtils.isBlank(exchargerecord.getCreatedate())) {
				exchargerecord.setCreatedate(MemberUtil.getFormatString(exchargerecord.getCreatedate()));
			}
		}
		Result result = new Result();
		result.setTotal(exchargerecordPage.getPager().getRowCount());
		// An empty page returns a plain message instead of a Result, so callers receive either a
		// Result with rows or a bare string.
		if (!dataList.isEmpty()) {
			result.setRows(dataList);
			sendSuccessMessage(response, result);
		} else {
			sendSuccessStrMessage(response, "暂时还没有您的任何奖品信息。");
		}
	}
}

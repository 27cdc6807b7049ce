/*
 * Lists a member's goods orders one page at a time. The handler requires flag, page, rows and
 * memberId to be non-blank and checks them in that order, reporting only the first blank one.
 * queryOrderLstShow builds a GoodsorderPage filter from these values and queries the orders. It
 * then reformats each creation date and prefixes each shop image with the dictionary's base
 * address before sending the list together with a total row count.
 */
package evlavik.controller.orderlist;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.page.goodsorder.GoodsorderPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.goodsorder.GoodsorderService;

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
/**
 * 查询订单列表接口
 */
public class OrderList extends BaseAction {

	private static final Logger log = Logger.getLogger(OrderList.class);
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private GoodsorderService<Goodsorder> goodsorderService;

	@Override
	protected String getClassDesc() {
		return "goodsorder";
	}

	@RequestMapping(params = {"page","rows","memberId","flag" }, value = "/3479")
	public void queryOrderLst(@RequestParam("page")  String page,@RequestParam("rows")  String rows,
			@RequestParam("memberId")  String memberId, @RequestParam("flag")  String flag, HttpServletRequest request, HttpServletResponse response) {
		try {
			if (StringUtils.isBlank(flag)) {
				log.debug("flag为空");
				sendFailureMessage(response, MemberUtil.getMsg("flag"));
			} else if (StringUtils.isBlank(page)) {
				log.debug("page为空");
				sendFailureMessage(response, MemberUtil.getMsg("page"));
			} else if (StringUtils.isBlank(rows)) {
				log.debug("rows为空");
				sendFailureMessage(response, MemberUtil.getMsg("rows"));
			}else if (StringUtils.isBlank(memberId)) {
				log.debug("memberId为空");
				sendFailureMessage(response, MemberUtil.getMsg("memberId"));
			}
			else {
				queryOrderLstShow(page,rows,memberId,flag, response,request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// Every exception ends up here, including a NumberFormatException from a non-numeric
			// page or rows; the database message is sent through sendSuccessStrMessage, not
			// sendFailureMessage.
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}

	private void queryOrderLstShow(String page,String rows,String memberId, String flag, HttpServletResponse response,HttpServletRequest request) throws Exception {
		GoodsorderPage order = new GoodsorderPage();
		// page and rows are parsed as integers; for example, page "2" and rows "10" set pageId 2
		// and pageSize 10 on the filter's pager.
		order.getPager().setPageId(Integer.valueOf(page));
		order.getPager().setPageSize(Integer.valueOf(rows));
		// memberId is matched against the order's creator, and flag is passed to the query
		// unchanged.
		order.setCreator(memberId);
		order.setFlag(flag);
		List<Goodsorder> dataList = goodsorderService.queryByList(order);
		if(!dataList.isEmpty()) {
			for(Goodsorder goodsorder:dataList) {
				// Dates are rewritten in place through MemberUtil.getFormatString, and blank dates
				// are left untouched.
				if(StringUtils.isNotBlank(goodsorder.getCreatedate())) {
					goodsorder.setCreatedate(MemberUtil.getFormatString(goodsorder.getCreatedate()));
				}
				if(StringUtils.isNotBlank(goodsorder.getShopImg())) {
					// The base address is fetched once per order that has a shop image, not once
					// per request.
					goodsorder.setShopImg(dictionaryService.getPhotoAddress("SHOP_IMG")+goodsorder.getShopImg());
				}
			}
		}
		Result result = new Result();
		// The total is read from the pager after queryByList has run, so it is whatever row count
		// the query left on that pager, not dataList.size(), which holds at most one page.
		result.setTotal(order.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result);
	}
}

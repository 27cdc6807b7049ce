/*
 * Serves the paged price-news list at /3411. queryPriceNewlst checks that page and rows are
 * non-blank and hands off to queryPriceNewlstShow. That method builds a PricenewPage pager from
 * the two values and loads one page through the injected service. It reformats each non-blank
 * createdate with MemberUtil and writes the list and a total inside a Result. Any exception from
 * the show step, including a non-numeric page or rows, is caught and logged in the entry method.
 */
package evlavik.controller.pricenew;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.pricenew.Pricenew;
import evlavik.page.pricenew.PricenewPage;
import evlavik.service.pricenew.PricenewService;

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
public class PricenewController extends BaseAction
{

	private static final Logger log = Logger.getLogger(PricenewController.class);

	/** pricenewService */
	@Autowired(required = false)
	private PricenewService<Pricenew> pricenewService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc()
	{
		return "价格新闻列表接口";
	}

	/**
	 * 获取价格新闻列表 <br>
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params =
	{ "page", "rows" }, value = "/3411")
	public void queryPriceNewlst(@RequestParam(value = "page") String page,
			@RequestParam(value = "rows") String rows, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try
		{
			// The checks form an else-if chain, so at most one failure message is written, and the
			// show step runs only when both values are non-blank.
			if (StringUtils.isBlank(page))
			{
				log.debug("page为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			}else if (StringUtils.isBlank(rows))
			{
				log.debug("rows为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			}else{
				queryPriceNewlstShow(page, rows, request, response);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}

	/**
	 * 获取价格新闻列表 <br>
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void queryPriceNewlstShow(String page, String rows, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		PricenewPage priceNewPage = new PricenewPage();
		// Integer.valueOf throws NumberFormatException on text such as "abc", and it propagates to
		// the catch in queryPriceNewlst.
		priceNewPage.getPager().setPageId(Integer.valueOf(page));
		priceNewPage.getPager().setPageSize(Integer.valueOf(rows));
		List<Pricenew> dataList = pricenewService.queryByList(priceNewPage);
		for (Pricenew price : dataList)
		{
			if (!StringUtils.isBlank(price.getCreatedate()))
				price.setCreatedate(MemberUtil.getFormatString(price.getCreatedate()));
		}
		Result result = new Result();
		// The total is read from the pager after queryByList has run, not from dataList.size().
		// Whatever count the service stores on that pager is what the client sees.
		result.setTotal(priceNewPage.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result);
	}

}

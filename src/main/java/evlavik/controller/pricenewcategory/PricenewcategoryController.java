/*
 * Serves the paged price-news category list at /3412 and nests each category's children inside it.
 * The entry method rejects a blank page or rows with a failure message and otherwise calls
 * queryPriceNewlstShow. That method loads one page of categories, then makes one extra queryList
 * call per category, using a probe whose parentid is that category's id. It stores the result on
 * the category before sending everything in a Result. Exceptions, including non-numeric paging
 * values, end in the entry method's catch, which logs them and sends a failure message.
 */
package evlavik.controller.pricenewcategory;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.pricenewcategory.Pricenewcategory;
import evlavik.page.pricenewcategory.PricenewcategoryPage;
import evlavik.service.pricenewcategory.PricenewcategoryService;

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
public class PricenewcategoryController extends BaseAction
{

	private static final Logger log = Logger.getLogger(PricenewcategoryController.class);

	/** pricenewcategoryService */
	@Autowired(required = false)
	private PricenewcategoryService<Pricenewcategory> pricenewcategoryService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc()
	{
		return "价格信息分类接口";
	}

	/**
	 * 获取价格分类信息列表 <br>
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params =
	{ "page", "rows" }, value = "/3412")
	public void queryPriceNewlst(@RequestParam(value = "page") String page,
			@RequestParam(value = "rows") String rows, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		try
		{
			if (StringUtils.isBlank(page))
			{
				log.debug("page为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			} else if (StringUtils.isBlank(rows))
			{
				log.debug("rows为空");
				sendFailureMessage(response, "系统异常请联系管理员。");
			} else
			{
				queryPriceNewlstShow(page, rows, request, response);
			}
		}
		catch (Exception e)
		{
			log.debug(e);
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}

	/**
	 * 获取价格信息分类列表，并附带各分类的子列表 <br>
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
		PricenewcategoryPage priceNewcategoryPage = new PricenewcategoryPage();
		priceNewcategoryPage.getPager().setPageId(Integer.valueOf(page));
		priceNewcategoryPage.getPager().setPageSize(Integer.valueOf(rows));
		List<Pricenewcategory> dataList = pricenewcategoryService.queryByList(priceNewcategoryPage);
		// This costs one extra service call per category on the page: with rows=10, a full page
		// means one list query plus ten child queries.
		for (Pricenewcategory category : dataList)
		{
			// The children are the rows whose parentid is this category's id.
			Pricenewcategory price = new Pricenewcategory();
			// Only parentid is set on the probe, so queryList gets no other criteria here, and the
			// children are not expanded any further.
			price.setParentid(category.getId());
			category.setList(pricenewcategoryService.queryList(price));
		}
		Result result = new Result();
		result.setTotal(priceNewcategoryPage.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result);
	}

}

/*
 * Serves the paged prize list at /3429, adding data to each prize before it is sent.
 * queryProductlst validates page and rows and calls queryProductlstShow, which loads one page of
 * products. It prefixes each non-blank listimg with the address stored under the LUCK_IMG
 * dictionary key. It fills cyrs with the count the exchange-record service returns for that
 * product id. The page and its total go out in a Result, and exceptions are logged by the entry
 * method's catch, which still writes a reply.
 */
package evlavik.controller.product;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.exchargerecord.Exchargerecord;
import evlavik.entity.product.Product;
import evlavik.page.product.ProductPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.exchargerecord.ExchargerecordService;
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

@Controller
public class ProductController extends BaseAction
{

	private static final Logger log = Logger.getLogger(ProductController.class);
	/** dictionaryService*/
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	/** exchargerecordService*/
	@Autowired(required = false)
	private ExchargerecordService<Exchargerecord> exchargerecordService;
	/** productService*/
	@Autowired(required = false)
	private ProductService<Product> productService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc()
	{
		return "奖品列表接口";
	}

	/**
	 * 查询奖品列表 <br>
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params =
	{ "page", "rows" }, value = "/3429")
	public void queryProductlst(@RequestParam(value = "page") String page,
			@RequestParam(value = "rows") String rows, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// The two checks run independently, so a request with both page and rows blank has two
		// failure messages written, unlike the else-if chains of the other list endpoints.
		boolean flag = true;
		try
		{
			if (StringUtils.isBlank(page))
			{
				log.debug("page为空");
				flag = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (StringUtils.isBlank(rows))
			{
				log.debug("rows为空");
				flag = false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if (flag)
			{
				queryProductlstShow(page, rows, request, response);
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
	 * 查询奖品列表，补全图片地址和参与人数 <br>
	 * 
	 * @param page
	 * @param rows
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void queryProductlstShow(String page, String rows, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		ProductPage productPage = new ProductPage();
		productPage.getPager().setPageId(Integer.valueOf(page));
		productPage.getPager().setPageSize(Integer.valueOf(rows));
		List<Product> dataList = productService.queryByList(productPage);
		for (Product product : dataList)
		{
			if (StringUtils.isNotBlank(product.getListimg()))
			{
				// The LUCK_IMG prefix is looked up once per product. With prefix P and listimg a.png
				// the result is Pa.png.
				product.setListimg(dictionaryService.getPhotoAddress("LUCK_IMG") + product.getListimg());
			}
			// String.valueOf turns a null count into the text "null" instead of throwing, so cyrs
			// is always set; a count of 3 becomes "3".
			Integer count = exchargerecordService.queryProdCount(product.getId());
			product.setCyrs(String.valueOf(count));
		}
		Result result = new Result();
		// The total comes from the pager after the query has run, not from dataList.size().
		result.setTotal(productPage.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result);
	}
}

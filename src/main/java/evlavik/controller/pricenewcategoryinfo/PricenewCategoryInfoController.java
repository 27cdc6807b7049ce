/*
 * Returns the content of a single price-news category by id at /3413. findPriceInfo only wraps
 * findPriceInfoShow in a catch. The show method rejects a blank id with a failure message and
 * otherwise looks the record up through the category service. It replies with the record's
 * content, or with a fixed not-found text when the lookup yields null.
 */
package evlavik.controller.pricenewcategoryinfo;

import com.base.web.BaseAction;

import evlavik.entity.dictionary.Result;
import evlavik.entity.pricenewcategory.Pricenewcategory;
import evlavik.service.pricenewcategory.PricenewcategoryService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class PricenewCategoryInfoController extends BaseAction
{

	private static final Logger log = Logger.getLogger(PricenewCategoryInfoController.class);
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
		return "价格信息查询接口";
	}

	/**
	 * 根据id号查询价格信息 <br>
	 * 
	 * @param id
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params =
	{ "id" }, value = "/3413")
	public void findPriceInfo(@RequestParam(value = "id") String id,
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			findPriceInfoShow(id, request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}

	/**
	 * 根据id查询价格信息内容 <br>
	 * 
	 * @param id
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void findPriceInfoShow(String id, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// flag guards the lookup so that nothing else is written to the response after the
		// blank-id failure message.
		boolean flag = true;
		if (StringUtils.isBlank(id))
		{
			log.debug("id为空");
			flag = false;
			sendFailureMessage(response, "编码为空。");
		}
		if (flag)
		{
			Pricenewcategory pricecategory = new Pricenewcategory();
			pricecategory.setId(id);
			try
			{
				// If queryById throws, the exception is only printed and pricecategory still holds
				// the probe with just the id set. The null branch is then skipped and that probe's
				// content is sent.
				pricecategory = pricenewcategoryService.queryById(pricecategory);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			Result result = new Result();
			if (pricecategory != null)
			{
				result.setRows(pricecategory.getContent());
			} else
			{
				result.setRows("没有此价格信息。");
			}
			sendSuccessStrMessage(response, result);
		}
	}
}

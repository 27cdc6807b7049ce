/*
 * Returns the province list at /3478 with no paging parameters. queryProvinceLst records the
 * caller's IP and query string in a HandlerLog and times the call to queryProvinceLstShow. That
 * method fetches the list from ProvinceLst and sends it in a Result without a total. The elapsed
 * milliseconds are then logged as XML, and on any exception the method logs it and replies with
 * MemberUtil's database message.
 */
package evlavik.controller.province;

import com.base.log.DoHelper;
import com.base.log.HandlerLog;
import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.province.Province;
import evlavik.service.province.ProvinceService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 查询省份接口
 */
@Controller
public class ProvinceController extends BaseAction
{

	private static final Logger log = Logger.getLogger(ProvinceController.class);

	/** provinceService */
	@Autowired(required = false)
	private ProvinceService<Province> provinceService;

	/**
	 * A second logger, named by the simple class name, carries the per-request HandlerLog XML,
	 * while log carries the exception debugging.
	 */
	private Logger logger = Logger.getLogger(getClass().getSimpleName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.base.web.BaseAction#getClassDesc()
	 */
	@Override
	protected String getClassDesc()
	{
		return "province";
	}

	/**
	 * 获取省份列表 <br>
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value = "/3478")
	public void queryProvinceLst(HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			HandlerLog handlerLog = new HandlerLog();
			// 设置请求IP地址
			handlerLog.setReqIp(DoHelper.getIpAddr(request));
			// 获取请求url
			handlerLog.setReqUrl(request.getQueryString());
			// 初始化开始时间，获取毫秒数
			long begin = System.currentTimeMillis();
			queryProvinceLstShow(request, response);
			// 设置处理时间
			handlerLog.setEndTime(String.valueOf(System.currentTimeMillis() - begin));
			logger.info(handlerLog.generateXmlFormatter());
		}
		catch (Exception e)
		{
			log.debug(e);
			sendFailureMessage(response, MemberUtil.getDbMsg());
		}
	}

	/**
	 * 获取省份信息 <br>
	 * 
	 * @param request
	 * @param response
	 * @throws JSONException
	 */
	public void queryProvinceLstShow(HttpServletRequest request, HttpServletResponse response)
			throws JSONException
	{
		List<Province> list = provinceService.ProvinceLst();
		Result result = new Result();
		result.setRows(list);
		sendSuccessMessage(response, result);
	}
}

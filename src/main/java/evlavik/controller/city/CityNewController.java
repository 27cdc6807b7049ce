/*
 * Serves /3403, listing the cities of one province. queryCityLst wraps queryCityLstShow with
 * request logging: it records the client IP and query string in a HandlerLog, times the call and
 * logs the record in XML form. queryCityLstShow passes provinceId to the service's CityLst and
 * sends the list as Result rows. Any exception yields a generic failure message.
 */
package evlavik.controller.city;

import com.base.log.DoHelper;
import com.base.log.HandlerLog;
import com.base.web.BaseAction;

import evlavik.entity.city.City;
import evlavik.entity.dictionary.Result;
import evlavik.service.city.CityService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CityNewController extends BaseAction {

	private static final Logger log = Logger.getLogger(CityNewController.class);
	@Autowired(required =false)
	private CityService<City> cityService;
	

	@Override
	protected String getClassDesc() {
		return "\u57ce\u5e02\u5217\u8868\u63a5\u53e3";
	}
	//城市/获取城市接口
	@RequestMapping(params="provinceId",
			value = "/3403")
	public void queryCityLst(
			@RequestParam("provinceId")String provinceId,
			HttpServletRequest  request,
			HttpServletResponse response
			) throws Exception{
		try {
			HandlerLog handlerLog = new HandlerLog();
			handlerLog.setReqIp(DoHelper.getIpAddr(request));
			handlerLog.setReqUrl(request.getQueryString());
			// The timing covers only queryCityLstShow, including writing the reply; a call started
			// at 1000 ms and ending at 1042 ms stores "42" through setEndTime.
			long begin = System.currentTimeMillis();
			queryCityLstShow(provinceId,request,response);
			handlerLog.setEndTime(String.valueOf(
					System.currentTimeMillis() - begin));
			// If queryCityLstShow throws, control jumps to the catch, and this record is never
			// written.
			logger.info(handlerLog.generateXmlFormatter());
		} catch (Exception e) {
			log.debug(e);
			sendFailureMessage(response, "\u7cfb\u7edf\u51fa\u73b0\u5f02\u5e38\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
		}
	}
	/**
	 * An instance logger named by the simple class name, separate from the static log and used
	 * only for the HandlerLog output.
	 */
	private Logger logger = Logger.getLogger(getClass().getSimpleName());
	//实现方法
	public void queryCityLstShow(
			String provinceId,
			HttpServletRequest  request,
			HttpServletResponse response)throws JSONException {
		List<City> list = cityService.CityLst(provinceId);
		Result result = new Result();
		result.setRows(list);
		sendSuccessMessage(response, result);
	}
	public CityService<City> getCityService() {
		return cityService;
	}
	public void setCityService(CityService<City> cityService) {
		this.cityService = cityService;
	}
	
}

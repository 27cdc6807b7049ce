/*
 * Serves /34034444, which takes no parameters and returns the list from the service's queryCityLst
 * without filtering it. The list is logged as loaded and then sent as the rows of a Result.
 */
package evlavik.controller.city;

import com.base.web.BaseAction;

import evlavik.entity.city.City;
import evlavik.entity.dictionary.Result;
import evlavik.service.city.CityService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class CityController extends BaseAction {

	private static final Logger log = Logger.getLogger(CityController.class);
	@Autowired(required =false)
	private CityService<City> cityService;
	@Override
	protected String getClassDesc() {
		return "\u57ce\u5e02\u5217\u8868\u63a5\u53e3";
	}
	//城市列表接口
	@RequestMapping(value = "/34034444")
	public void queryCityLst(
			HttpServletRequest  request,
			HttpServletResponse response
			) throws Exception{
		// There is no try/catch here, so an exception from the service, including a null
		// cityService when no bean was injected, propagates out of the handler instead of
		// producing a failure reply.
		List<City> dataList = cityService.queryCityLst();
		log.debug("\u52a0\u8f7d\u57ce\u5e02\u5217\u8868\u6210\u529f");
		Result result = new Result();
			result.setRows(dataList);
		sendSuccessMessage(response, result);
		}
	}

/*
 * Serves a city's area list at /3404. It first checks cityId, then hands off to queryCityLstShow,
 * which builds an Area probe holding only that city id and sends the service's matches as Result
 * rows. Any exception raised while querying or replying is caught and turned into a failure reply.
 */
package evlavik.controller.area;

import com.base.web.BaseAction;

import evlavik.entity.area.Area;
import evlavik.entity.dictionary.Result;
import evlavik.service.area.AreaService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AreaNewController extends BaseAction{
	
	private static final Logger log = Logger.getLogger(AreaNewController.class);
	@Autowired(required=false)
	private AreaService<Area> areaService;

	@Override
	protected String getClassDesc() {
		return "区域列表接口";
	}
	
	/**
	 * 根据城市Id加载所属区域列表
	 */
	@RequestMapping(params = "cityId" ,value = {"/3404"})
	public void queryAreaLst(@RequestParam("cityId") String cityId,HttpServletRequest request,HttpServletResponse response)throws Exception{
		try {
			// The flag is cleared only for a blank id, so that case sends its failure and skips
			// the query.
			Boolean falg = true;
			if(StringUtils.isBlank(cityId)){
				log.debug("cityId为空");
				falg = false;
				sendFailureMessage(response, "所属区域编号为空。");
			}
			if (falg) {
				queryCityLstShow(cityId, request, response);
			}
		} catch (Exception e) {
			// The exception is logged at debug level and not rethrown, so the caller receives the
			// failure reply instead.
			log.debug(e);
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}
	/**
	 * Expects cityId to have been checked already by queryAreaLst, and declares JSONException
	 * instead of catching it.
	 */
	public void queryCityLstShow(String cityId,HttpServletRequest request,HttpServletResponse response) throws JSONException{
		Area area = new Area();
		// The city id is the only criterion this method sets on the probe passed to queryArea.
		area.setCityid(cityId);
		List<Area> list = areaService.queryArea(area);
		Result result = new Result();
		result.setRows(list);
		sendSuccessMessage(response, result);
	}
}

/*
 * Answers a request for one city's areas: a blank cityId gets a failure reply, and otherwise the
 * service's list is wrapped as Result rows and sent as a success.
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AreaController extends BaseAction{
	
	private static final Logger log = Logger.getLogger(AreaController.class);
	@Autowired(required=false)
	private AreaService<Area> areaService;

	@Override
	protected String getClassDesc() {
		return "区域列表接口";
	}
	
	/**
	 * 根据城市Id加载所属区域列表
	 */
	@RequestMapping(params = "cityId" ,value = {"/3404222222"})
	public void queryAreaLst(@RequestParam("cityId") String cityId,HttpServletRequest request,HttpServletResponse response)throws Exception{
		// isBlank treats null, empty and whitespace-only ids alike, so none of them reach the
		// service.
		if(StringUtils.isBlank(cityId)){
			log.debug("cityId为空");
			sendFailureMessage(response, "所属城市编号为空。");
		}else{
			// There is no try/catch here, so a service failure propagates out of the method as the
			// declared Exception.
			List<Area> dataList = areaService.queryAreaLst(cityId);
			log.debug("加载区域列表");
			Result result = new Result();
			// Only rows is set on the Result; no total is filled in.
			result.setRows(dataList);
			sendSuccessMessage(response, result);
		}
	}

}

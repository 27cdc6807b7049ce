/*
 * Gives the same area-scoped cell listing as the /3405 controller, exposed under /3405434322, with
 * literal failure messages instead of MemberUtil lookups. queryCellLst validates areaId, then
 * queryCellLstShow filters by areaId and the optional cellName and asks the service for matching
 * cells. The cells go back as Result rows, and any exception becomes a generic failure reply.
 */
package evlavik.controller.cell;

import com.base.web.BaseAction;

import evlavik.entity.cell.Cell;
import evlavik.entity.dictionary.Result;
import evlavik.service.cell.CellService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CellNewController extends BaseAction {
	private static final Logger log = Logger.getLogger(CellNewController.class);
	@Autowired(required = false)
	private CellService<Cell> cellService;
	@Override
	protected String getClassDesc() {
		
		return "\u5c0f\u533a\u5217\u8868\u63a5\u53e3";
	}
	//小区列表接口
	@RequestMapping(params="areaId",value = "/3405434322")
	public void queryCellLst(
			//所属区域编码
			@RequestParam("areaId")String areaId,
			//小区名称
			String cellName,
			HttpServletRequest  request,
			HttpServletResponse response
			)throws Exception{
		// Stays true only when areaId passes the blank check; a blank value sends one failure
		// reply and skips the query, so no success reply follows it.
		boolean falg = true;
		try {
			//所属区域编码为空
			if (StringUtils.isBlank(areaId)) {
				log.debug("areaId\u4e3a\u7a7a");
				falg = false;
				sendFailureMessage(response,"\u6240\u5c5e\u533a\u57df\u7f16\u7801\u4e3a\u7a7a\u3002");
			}
			if (falg) {
				queryCellLstShow(
						areaId,
						cellName,
						request, 
						response);
			}
		} catch (Exception e) {
			log.debug(e);
			sendFailureMessage(response, "\u7cfb\u7edf\u51fa\u73b0\u5f02\u5e38\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
		}
	}
	//实现方法
	public void queryCellLstShow(
			String areaId,
			String cellName,
			HttpServletRequest  request,
			HttpServletResponse response
			)throws Exception{
		Cell cell = new Cell();
		cell.setAreaid(areaId);
		cell.setName(cellName);
		Result result = new Result();
		// The service's list goes straight into the Result rows, so an empty list still produces a
		// success reply, just with no rows.
		result.setRows(cellService.queryList(cell));
		sendSuccessMessage(response, result);
	}
}

/*
 * Serves the /3405 endpoint, which lists the cells of one area. queryCellLst rejects a blank
 * areaId with a failure reply and otherwise hands off to queryCellLstShow. That method builds a
 * Cell filter from areaId and the optional cellName, queries the injected service and sends the
 * rows wrapped in a Result. An exception in either step ends in MemberUtil's database failure
 * message.
 */
package evlavik.controller.cell;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.cell.Cell;
import evlavik.entity.dictionary.Result;
import evlavik.service.cell.CellService;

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
public class CellController extends BaseAction {
	private static final Logger log 
		= Logger.getLogger(CellController.class);
	/**
	 * Injection is optional, so the field stays null when no CellService bean exists; the query
	 * then throws, and the caller's catch reports a failure.
	 */
	@Autowired(required = false)
	private CellService<Cell> cellService;
	
	@Override
	protected String getClassDesc() {
		return "\u5c0f\u533a\u5217\u8868\u63a5\u53e3";
	}
	//小区列表接口
	@RequestMapping(params="areaId",value = "/3405")
	public void queryCellLst(
			//所属区域编码
			@RequestParam("areaId")String areaId,
			//小区名称
			String cellName,
			HttpServletRequest  request,
			HttpServletResponse response
			)throws Exception{
		boolean falg = true;
		try {
			//所属区域编码为空
			if (StringUtils.isBlank(areaId)) {
				log.debug("areaId\u4e3a\u7a7a");
				falg = false;
				sendFailureMessage(response,MemberUtil.getMsg(areaId));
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
			sendFailureMessage(response, MemberUtil.getDbMsg());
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
		List<Cell>list = cellService.queryList(cell);
		Result result = new Result();
		result.setRows(list);
		sendSuccessMessage(response, result);
	}
}

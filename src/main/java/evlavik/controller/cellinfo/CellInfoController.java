/*
 * Serves /3481, returning the details of a single cell. queryCellInfo checks that cellId is not
 * blank, then queryCellInfoShow loads the cell by id. It sends the cell as the rows of a Result
 * through sendSuccessOdMessage, a different reply helper from the one the list endpoints use.
 * Exceptions from the lookup or the reply are caught and answered with MemberUtil's database
 * failure message.
 */
package evlavik.controller.cellinfo;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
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
public class CellInfoController extends BaseAction{
	private static final Logger log 
		= Logger.getLogger(CellInfoController.class);
	@Autowired(required = false)
	private CellService<Cell> cellService;
	@Override
	protected String getClassDesc() {
		return "\u5c0f\u533a\u5217\u8868\u8be6\u60c5\u63a5\u53e3";
	}
	//小区详情接口
		@RequestMapping(params="cellId",value = "/3481")
		public void queryCellInfo(
				//小区id
				@RequestParam("cellId")String cellId,
				HttpServletRequest  request,
				HttpServletResponse response
				)throws Exception{
			// Both the blank-check branch and the lookup run inside the try, so an exception
			// thrown while sending either reply also lands in the catch.
			try {
				//小区id为空
				if (StringUtils.isBlank(cellId)) {
					// A blank cellId gets a failure reply naming the parameter, and the lookup is skipped.
					log.debug("cellId\u4e3a\u7a7a");
					sendFailureMessage(response,MemberUtil.getMsg("cellId"));
				}else {
					queryCellInfoShow(
							cellId,
							response,
							request);
				}
			} catch (Exception e) {
				log.debug(e);
				sendFailureMessage(response, MemberUtil.getDbMsg());
			}
		}
		//按id查询小区详情
		private void queryCellInfoShow(
				String cellId,
				HttpServletResponse response,
				HttpServletRequest request)throws Exception{
			// Here the rows hold one Cell object rather than a list, unlike the list endpoints.
			Cell cell = cellService.queryById(cellId);
			Result result = new Result();
			result.setRows(cell);
			sendSuccessOdMessage(response, result);
		}

		public void queryCellLstShow(
				String areaId,
				String cellName,
				HttpServletRequest  request,
				HttpServletResponse response
				)throws Exception{
			}
}

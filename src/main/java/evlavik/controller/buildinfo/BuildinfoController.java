/*
 * Pages through house-price filing records for /3452. buliInfo rejects a blank page or rows value.
 * buliInfoShow then fills a BuildinfoPage with the pager settings and the optional filters
 * cellname, recordno, price and reprice, runs the query, and replies with a Result holding the
 * rows and the pager's row count as the total. Any Exception, or any other Throwable, is caught
 * and answered with a failure message.
 */
package evlavik.controller.buildinfo;

import com.base.web.BaseAction;

import evlavik.entity.buildinfo.Buildinfo;
import evlavik.entity.dictionary.Result;
import evlavik.page.buildinfo.BuildinfoPage;
import evlavik.service.buildinfo.BuildinfoService;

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
public class BuildinfoController extends BaseAction{
	private static final Logger log = Logger.getLogger(BuildinfoController.class);
	@Autowired(required=false)
	private BuildinfoService<Buildinfo> buildinfoService ;
	@Override
	protected String getClassDesc() {
		return "房价备案";
	}
	/**
	 * 分页查询房价备案信息
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params = {"page","rows"}, value="/3452")
	public void buliInfo(@RequestParam("page")String page,@RequestParam("rows")String rows,
			String cellname,String recordno, String price, String reprice,
			HttpServletRequest request,HttpServletResponse response) throws Exception{
		boolean falg = true;
		try {
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				sendFailureMessage(response,"系统异常请联系管理员。");
			}else if(StringUtils.isBlank(rows)){
				log.debug("rows为空");
				sendFailureMessage(response,"系统异常请联系管理员。");
			}else{
				if(falg){
					buliInfoShow(page, rows, cellname, recordno, price, reprice, request, response);
				}
			}
		} catch (Exception e) {
			log.debug(e);
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		} catch (Throwable e) {	
			e.printStackTrace();
			sendFailureMessage(response, "系统出现异常请联系管理员");
		}
	}
	public void buliInfoShow(String page,String rows,String cellname,String recordno,String price, 
			String reprice,
			HttpServletRequest request,HttpServletResponse response) throws Throwable{
		BuildinfoPage bulidPage = new BuildinfoPage();
		// page and rows must be integer text, for example page=2 with rows=10. A value such as
		// "abc" makes Integer.valueOf throw NumberFormatException, which ends in the failure
		// reply.
		bulidPage.getPager().setPageId(Integer.valueOf(page));
		bulidPage.getPager().setPageSize(Integer.valueOf(rows));
		bulidPage.setCellname(cellname);
		bulidPage.setRecordno(recordno);
		bulidPage.setPrice(price);
		bulidPage.setReprice(reprice);
		List<Buildinfo> dataList = buildinfoService.queryByList(bulidPage);
		Result result = new Result(); 
		// The total is read from the same pager object after queryByList, so any row count the
		// service records there is sent with the rows.
		result.setTotal(bulidPage.getPager().getRowCount());
		result.setRows(dataList);
		sendSuccessMessage(response, result );
	}
}

/*
 * Serves a paged list of Wuguan records. The mapped handler checks that page and rows are
 * non-blank and then calls the worker. The worker builds a WuguanPage pager, narrows it by cell id
 * when one is given, and queries the service. It then reformats each createdate through MemberUtil
 * and sends the rows and the total count wrapped in a Result.
 */
package evlavik.controller.wuguan;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.wuguan.Wuguan;
import evlavik.page.wuguan.WuguanPage;
import evlavik.service.wuguan.WuguanService;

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
public class WuguanController extends BaseAction {

	private static final Logger log = Logger.getLogger(WuguanController.class);
	
	@Autowired(required=false)
	private WuguanService<Wuguan> wuguanService;
	
	@Override
	protected String getClassDesc() {
		return "物管列表接口";
	}

	/**
	 * Spring routes /3443 here only when both page and rows parameters are present. Blank values
	 * are still caught below. A non-numeric value throws inside the worker and ends up in the
	 * catch block.
	 */
	@RequestMapping(params={"page","rows"},value="/3443")
	public void queryWuguanlst(@RequestParam("page") String page,@RequestParam("rows") String rows,String cellId,HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean flag=true;
		try{
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				flag=false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if(StringUtils.isBlank(rows)){
				log.debug("rows为空");
				flag=false;
				sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if(flag){
				queryWuguanlstShow(page, rows, cellId, request,  response);
			}
		}catch(Exception e){
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	/**
	 * Does no blank or format checks of its own. Direct callers must pass page and rows that parse
	 * as integers, or Integer.valueOf throws NumberFormatException, as with rows="ten".
	 */
	public void queryWuguanlstShow(String page,String rows,String cellId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		WuguanPage wuguanPage=new WuguanPage();
		wuguanPage.getPager().setPageId(Integer.valueOf(page));
		wuguanPage.getPager().setPageSize(Integer.valueOf(rows));
		if(!StringUtils.isBlank(cellId)){//小区id
			wuguanPage.setCellid(cellId);
		}
		List<Wuguan> dataList  = this.wuguanService.queryByList(wuguanPage);//查询数据
		for (Wuguan wuguan: dataList) {
			if (!StringUtils.isBlank(wuguan.getCreatedate())) {
				wuguan.setCreatedate(MemberUtil.getFormatString(wuguan.getCreatedate()));
			}
		}
		Result result=new Result();
		// The total is read from the same pager object that was passed to queryByList, after that
		// call returns.
		result.setTotal(wuguanPage.getPager().getRowCount());//条数
		result.setRows(dataList);//数据
		sendSuccessMessage(response, result);	
	}
}

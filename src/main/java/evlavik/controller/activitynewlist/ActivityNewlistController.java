/*
 * Serves a paged list of the newest activities for one cell on "/3433". The handler checks that
 * page, rows and cellId are non-blank, then the show method builds an ActivityPage with those
 * values and asks the service for the list. Each creation date is reformatted, and the Result
 * carries the rows plus the pager's row count as total.
 */
package evlavik.controller.activitynewlist;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.activity.Activity;
import evlavik.entity.dictionary.Result;
import evlavik.page.activity.ActivityPage;
import evlavik.service.activity.ActivityService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**<p>查看最新活动接口<p> 
 */
@Controller
public class ActivityNewlistController extends BaseAction {

	private static final Logger log=Logger.getLogger(ActivityNewlistController.class);
	
	@Autowired(required=false)
	private ActivityService<Activity> activityService;
	
	@Override
	protected String getClassDesc() {
		return "最新活动标题接口";
	}

	/**<p> 查看最新活动接口</p>
	 * @param page
	 * @param rows
	 * @param cellId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value={"/3433"},params={"page","rows","cellId"})
	public void queryNewestActivitylst(@RequestParam("page") String page,@RequestParam("rows") String rows,@RequestParam("cellId") String cellId,
			HttpServletRequest request,HttpServletResponse response) throws Exception{
		// Each blank parameter sends its own failure message and clears flag. The query runs only
		// when all three are present.
		boolean flag=true;
		try {
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				flag=false;
				this.sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if(StringUtils.isBlank(rows)){
				log.debug("rows为空");
				flag=false;
				this.sendFailureMessage(response, "系统异常请联系管理员。");
			}
			if(StringUtils.isBlank(cellId)){
				log.debug("cellId为空");
				flag=false;
				this.sendFailureMessage(response, "小区编码为空。");
			}
			if(flag){
			   this.queryNewestActivitylstShow(page, rows, cellId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			this.sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	
	public void queryNewestActivitylstShow(String page,String rows,String cellId,HttpServletRequest request,HttpServletResponse response) throws Exception{
	  ActivityPage activityPage=new ActivityPage();
	  // page and rows go straight into the pager's page id and page size. For example, page "2"
	  // with rows "10" gives pageId 2 and pageSize 10.
	  activityPage.getPager().setPageId(Integer.valueOf(page));
	  activityPage.getPager().setPageSize(Integer.valueOf(rows));
	  activityPage.setCellid(cellId);
	  List<Activity> dataList=activityService.queryByNewList(activityPage);
	  // Only non-blank creation dates are passed to MemberUtil.getFormatString. Blank ones are
	  // left as they are.
	  for (Activity activity : dataList) {
		  if(!StringUtils.isBlank(activity.getCreatedate())){
			  activity.setCreatedate(MemberUtil.getFormatString(activity.getCreatedate()));
		  }
	  }
	  Result result=new Result();
	  // total is read from the same pager after queryByNewList has run, so any row count the query
	  // set on it is what the client receives.
	  result.setTotal(activityPage.getPager().getRowCount());
	  result.setRows(dataList);
	  this.sendSuccessMessage(response, result);
	}
}

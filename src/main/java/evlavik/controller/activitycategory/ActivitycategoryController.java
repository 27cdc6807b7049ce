/*
 * Returns every activity category as one list. The service is queried with no filter, and the list
 * is wrapped in a Result as its rows and written to the response. Any exception is logged and
 * answered with the message from MemberUtil.getDbMsg().
 */
package evlavik.controller.activitycategory;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.activitycategory.Activitycategory;
import evlavik.entity.dictionary.Result;
import evlavik.service.activitycategory.ActivitycategoryService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**<p>查询标签列表<p>
 */
@Controller
public class ActivitycategoryController extends BaseAction {

	private static final Logger log=Logger.getLogger(ActivitycategoryController.class);
	@Autowired(required=false)
	private ActivitycategoryService<Activitycategory> activitycategoryService;
	
	@Override
	protected String getClassDesc() {
		return "activitycategory";
	}
	
	
	/**<p> 查询标签列表</p>
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/3461")
	public void findActivityCategoryLst(HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			// The query gets null in place of a filter entity, so no condition from the request
			// narrows the list.
			List<Activitycategory> list=activitycategoryService.queryList(null);
			Result result=new Result();
			result.setRows(list);
			this.sendSuccessMessage(response, result);
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// On failure the client still gets a string reply through sendSuccessStrMessage,
			// carrying MemberUtil.getDbMsg(), rather than a failure message.
			this.sendSuccessStrMessage(response, MemberUtil.getDbMsg());
			}
	}
}

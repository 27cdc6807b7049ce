/*
 * Serves the list endpoint /3422. The public handler checks that page and rows are present, then
 * hands off to queryFavourablelstShow. That method builds a paging query, picks one of three
 * service queries depending on which of category id and member id are given, and prefixes image
 * paths with the configured photo address. It then writes a Result holding a total and rows.
 * Exceptions from parsing or querying are caught in the handler and turned into a failure message,
 * so the worker method relies on its caller for that.
 */
package evlavik.controller.favourable;

import com.base.page.Pager;
import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.favourable.Favourable;
import evlavik.entity.favourable.Favourableimg;
import evlavik.page.favourable.FavourablePage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.favourable.FavourableService;
import evlavik.service.favourable.FavourableimgService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 优惠信息列表接口
 */
@Controller
public class FavourableController extends BaseAction {

	private static final Logger log = Logger.getLogger(FavourableController.class);
	
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	
	@Autowired(required=false)
	private FavourableService<Favourable> favourableService;
	
	@Autowired(required=false)
	private FavourableimgService<Favourableimg> favourableimgService;
	@Override
	protected String getClassDesc() {
		return "优惠信息列表接口";
	}

	/**
	 * 优惠信息列表接口
	 * @param page
	 * @param rows
	 * @param favourableCategoryId
	 * @param memberId  会员id：传入时根据会员查询优惠信息
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(params = { "page", "rows" }, value = "/3422")
	public void queryFavourablelst(@RequestParam("page") String page,@RequestParam("rows")String rows,String favourableCategoryId,
			String memberId,HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// Only the first missing parameter is reported, because the else-if is skipped once
			// page fails; the worker runs only when both are non-blank.
			boolean falg = true;
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				falg = false;
				this.sendFailureMessage(response,MemberUtil.getMsg("page"));
			}else if(StringUtils.isBlank(rows)){
				falg = false;
				log.debug("rows为空");
				this.sendFailureMessage(response,MemberUtil.getMsg("rows"));
			}
			if(falg) {
				queryFavourablelstShow(page, rows, favourableCategoryId, memberId, request, response);
			}
		}catch (Exception e){
			// A non-numeric page or rows makes Integer.valueOf throw inside the worker, and the
			// exception lands here and produces the generic failure message.
			e.printStackTrace();
			log.debug(e);
			this.sendFailureMessage(response,"系统出现异常请联系管理员");
		}
	}

	/**
	 * 拿到参数后  处理业务
	 * @param page
	 * @param rows
	 * @param favourableCategoryId
	 * @param memberId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void queryFavourablelstShow(String page, String rows, String favourableCategoryId,
									   String memberId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The list starts empty, so when both category and member id are blank no query runs, and
		// an empty row list is sent with the pager's row count.
		List<Favourable> dataList = new ArrayList<Favourable>();

		FavourablePage favourablePage = new FavourablePage();
		Pager pager = new Pager();
		pager.setPageId(Integer.valueOf(page));
		pager.setPageSize(Integer.valueOf(rows));
		// The total below is read from this same pager after the query, so whatever row count the
		// service leaves on it is what the client sees.
		favourablePage.setPager(pager);

		if(!StringUtils.isBlank(favourableCategoryId) && !StringUtils.isBlank(memberId)){
			favourablePage.setFavourablecategoryid(favourableCategoryId);
			favourablePage.setMemberid(memberId);
			dataList = favourableService.queryMemberList(favourablePage);

			// With both ids, each item's count is mapped to a status: a count of 3 gives "1", a
			// count of 0 gives "0", and a null count leaves the status untouched.
			for (Favourable temp : dataList){
				if (temp.getCount() != null){
					temp.setStatus(temp.getCount()>0?"1":"0");
				}
			}
		} else if (!StringUtils.isBlank(favourableCategoryId) && StringUtils.isBlank(memberId)){
			favourablePage.setFavourablecategoryid(favourableCategoryId);
			dataList = favourableService.queryByList(favourablePage);
		} else if (StringUtils.isBlank(favourableCategoryId) && !StringUtils.isBlank(memberId)){
			favourablePage.setMemberid(memberId);
			// With only a member id, a different service method from the both-ids branch is used,
			// and no status mapping is done.
			dataList = favourableService.queryMemberLists(favourablePage);

		}
		Result result=new Result();
		result.setTotal(favourablePage.getPager().getRowCount());

		if(!dataList.isEmpty()){
			for(Favourable temp : dataList){
				if(StringUtils.isNotBlank(temp.getListimg())){
					// The prefix comes from the dictionary service under the FAVOURABLE_IMG key
					// and is fetched again for each item; blank image paths are left as they are.
					temp.setListimg(dictionaryService.getPhotoAddress("FAVOURABLE_IMG")+temp.getListimg());
				}
			}
		}
		result.setRows(dataList);

		// Only the member-only branch sends a text message instead of a Result when nothing is
		// found; the other branches send the Result even when it has no rows.
		if (StringUtils.isBlank(favourableCategoryId) && !StringUtils.isBlank(memberId)){
			if (!dataList.isEmpty()){
				this.sendSuccessMessage(response,result);
			}else {
				this.sendSuccessStrMessage(response,"暂时还没有您的任何收藏信息。");
			}
		}else {
			this.sendSuccessMessage(response,result);
		}

	}

}

/*
 * Serves a paged list of activities for one cell and one activity category. queryActivitylst
 * checks the four required parameters and hands off to queryActivitylstShow, which queries the
 * page and then enriches each activity with the caller's praise status, the creator's name, id and
 * photo URL, full image URLs, and praise and reply counts. The page may then be reordered by reply
 * or praise count before it is wrapped, with the pager's row count, in a Result and sent as a
 * success response. Any exception from that work is caught by the entry point and answered with a
 * failure message.
 */
package evlavik.controller.activity;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.activity.Activity;
import evlavik.entity.activitypraise.Activitypraise;
import evlavik.entity.activitypublish.Activityimg;
import evlavik.entity.activityreply.Activityreply;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.page.activity.ActivityPage;
import evlavik.service.activity.ActivityService;
import evlavik.service.activitypraise.ActivitypraiseService;
import evlavik.service.activitypublish.ActivityimgService;
import evlavik.service.activityreply.ActivityreplyService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;

import java.util.Collections;
import java.util.Comparator;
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
public class ActivityController extends BaseAction{
	private static final Logger log = Logger.getLogger(ActivityController.class);
	@Autowired(required = false)
	private ActivityService<Activity> activityService;

	@Autowired(required = false)
	private ActivityimgService<Activityimg> activityimgService;

	@Autowired(required = false)
	private ActivitypraiseService<Activitypraise> activitypraiseService;

	@Autowired(required = false)
	private ActivityreplyService<Activityreply> activityreplyService;

	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	
	@Autowired(required = false)
	private MemberService<Member> memberService;


	@Override
	protected String getClassDesc() {
		return "邻里活动列表接口";
	}
	
	/**
	 * A request matches only when page, rows, cellId and activityCategoryId are all present;
	 * sortFlag, memberId and creator are optional and bound by name.
	 */
	@RequestMapping(params = {"page", "rows", "cellId", "activityCategoryId"}, value = "/3434")
	public void queryActivitylst(@RequestParam("page") String page,
								   @RequestParam("rows") String rows,
								   @RequestParam("cellId") String cellId,
								   @RequestParam("activityCategoryId") String activityCategoryId,
								   String sortFlag,String memberId,String creator,
								   HttpServletRequest request,
								   HttpServletResponse response) throws Exception {
		try {
			// The checks run in order, so only the first blank parameter is reported; with both
			// page and rows blank, the reply names page.
			if (StringUtils.isBlank(page)){
				log.debug("page为空");
				sendFailureMessage(response, MemberUtil.getMsg("page"));
			}else if (StringUtils.isBlank(rows)){
				log.debug("rows为空");
				sendFailureMessage(response, MemberUtil.getMsg("rows"));
			}else if (StringUtils.isBlank(cellId)){
				log.debug("cellId为空");
				sendFailureMessage(response, MemberUtil.getMsg("cellId"));
			}else if (StringUtils.isBlank(activityCategoryId)){
				log.debug("activityCategoryId为空");
				sendFailureMessage(response, MemberUtil.getMsg("activityCategoryId"));
			}else {
				this.queryActivitylstShow(page, rows, cellId, activityCategoryId ,sortFlag,memberId,creator,request,response);
			}
		} catch (Exception e) {
			// This also catches a NumberFormatException when page or rows is not numeric.
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, MemberUtil.getDbMsg());
		}


	}

	/**
	 * Each activity on the page costs several service calls: up to one praise check, a member
	 * lookup, an image query and two counts.
	 */
	public void queryActivitylstShow (String page,String rows,String cellid,String activityCategoryId,String sortFlag,String memberId,String creator,HttpServletRequest request ,HttpServletResponse response) throws Exception {

		ActivityPage activityPage = new ActivityPage();
		// Integer.valueOf throws on non-numeric input, and that exception reaches the caller's
		// catch.
		activityPage.getPager().setPageId(Integer.valueOf(page));
		activityPage.getPager().setPageSize(Integer.valueOf(rows));
		activityPage.setCellid(cellid);
		// The member filter is applied only when creator is non-blank; otherwise activities from
		// every member are listed.
		if(StringUtils.isNotBlank(creator)){
			activityPage.setMemberid(creator);
		}
		activityPage.setActivitycategoryid(activityCategoryId);
		// The Result total at the end is read from this same pager after the query.
		List<Activity> dataList = activityService.queryByList(activityPage);

		for(Activity e:dataList){

			//我是否点赞过
			if(StringUtils.isNotBlank(memberId)){
				// This block runs only when memberId is given, and sets praiseStatus to "1" if the
				// caller has at least one praise. A null or zero count gives "0". Without
				// memberId, praiseStatus is left unset.
				Activitypraise activitypraise = new Activitypraise();
				activitypraise.setActivityid(e.getId());
				activitypraise.setMemberid(memberId);
				Integer count =  activitypraiseService.queryByCount(activitypraise);
				if(count!=null&&count>0){
					e.setPraiseStatus("1");
				}else{
					e.setPraiseStatus("0");
				}
			}

			if(!StringUtils.isBlank(e.getMemberid())){
				// If no member is found, the creator fields stay unset. The photo gets the
				// MEMBER_IMG base address as a prefix only when it is non-blank.
				Member m = memberService.queryById(e.getMemberid());
				if(m!=null){
					e.setCreatorName(m.getName());
					if(StringUtils.isNotBlank(m.getPhoto())){
						e.setCreatorPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+m.getPhoto());
					}
					e.setCreatorId(m.getId());
				}
			}
			/**查询发布的图片**/
			Activityimg activityimg = new Activityimg();
			activityimg.setActivityid(e.getId());
			List<Activityimg> imgList = activityimgService.queryActiveList(activityimg);

			// lstImg is assigned only when images exist.
			if(!imgList.isEmpty()){

				for(Activityimg img:imgList){
					if(StringUtils.isNotBlank(img.getPicurl())){
						// Only non-blank picture paths get the ACTIVITY_IMG base address as a
						// prefix.
						img.setPicurl(dictionaryService.getPhotoAddress("ACTIVITY_IMG")+img.getPicurl());
					}
				}

				e.setLstImg(imgList);
			}
			/**点赞数量**/
			Activitypraise activitypraise = new Activitypraise();
			activitypraise.setActivityid(e.getId());
			e.setPraiseNum(String.valueOf(activitypraiseService.queryByActiveCount(activitypraise)));

			Activityreply activityreply = new Activityreply();
			activityreply.setActivityid(e.getId());
			e.setReplyNum(String.valueOf(activityreplyService.queryByActiveCount(activityreply)));
			// createdate is reformatted only when it is non-blank.
			if(!StringUtils.isBlank(e.getCreatedate()))
			e.setCreatedate(MemberUtil.getFormatString(e.getCreatedate()));
		}
		// With sortFlag "1", the page is ordered by reply count, highest first: counts 2, 5, 3
		// become 5, 3, 2. Collections.sort is stable, so equal counts keep query order. The sort
		// covers only this page, not the whole result set.
		if(StringUtils.equals(sortFlag, "1")){
			Collections.sort(dataList, new Comparator<Activity>() {
				@Override
				public int compare(Activity o1, Activity o2) {
				    if(Integer.valueOf(o1.getReplyNum()) < Integer.valueOf(o2.getReplyNum()))
					return 1;
				    else if(Integer.valueOf(o1.getReplyNum()).equals(Integer.valueOf(o2.getReplyNum())))
					return 0;
				    return -1;
	           }
			});
		}else if(StringUtils.equals(sortFlag, "2")){
			// With sortFlag "2", the page is ordered by praise count, highest first. Any other
			// sortFlag keeps query order.
			Collections.sort(dataList, new Comparator<Activity>() {
				@Override
				public int compare(Activity o1, Activity o2) {
				    if(Integer.valueOf(o1.getPraiseNum()) < Integer.valueOf(o2.getPraiseNum()))
					return 1;
				    else if(Integer.valueOf(o1.getPraiseNum()).equals(Integer.valueOf(o2.getPraiseNum())))
					return 0;
				    return -1;
	           }
			});
		}
		Result result = new Result();
		// total is the pager's row count for the whole query, while rows holds just the enriched,
		// possibly re-sorted page.
		result.setTotal(activityPage.getPager().getRowCount());
		result.setRows(dataList);

		sendSuccessMessage(response, result);

	}




}

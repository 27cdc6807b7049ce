/*
 * Handles publishing at /3438. publishActivity checks the member and the required text fields.
 * publishActivityShow then inserts the activity, plus one image row for each comma-separated URL
 * in lstActivityImg. Image rows are linked by the id read from the activity after it is added, so
 * the activity insert has to come first.
 */
package evlavik.controller.activitypublish;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.activity.Activity;
import evlavik.entity.activitypublish.Activityimg;
import evlavik.entity.member.Member;
import evlavik.service.activity.ActivityService;
import evlavik.service.activitypublish.ActivityimgService;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 活动发布接口
 */
@Controller
@SuppressWarnings("all")
public class ActivityPublishController extends BaseAction{
	private static final Logger log = Logger.getLogger(ActivityPublishController.class);
	@Autowired(required = false)
	private ActivityService<Activity> activityService;
	@Autowired(required = false)
	private ActivityimgService<Activityimg> activityimgService;
	@Autowired(required = false)
	private MemberService<Member> memberService;

	@Override
	protected String getClassDesc() {
		return "发布活动接口";
	}
	
	/**
	 * Spring matches this only when title, content, activityCategoryId, memberId and cellId are
	 * all present. cellId and lstActivityImg are bound by parameter name, and lstActivityImg may
	 * be absent. Checks run member, title, content, category, cell; every failure except the cell
	 * check returns at once.
	 */
	@RequestMapping(params = { "title", "content", "activityCategoryId", "memberId","cellId"},value="/3438")
	public void publishActivity(@RequestParam("title") String title,
			@RequestParam("content") String content, @RequestParam("activityCategoryId") String activityCategoryId, 
			@RequestParam("memberId") String memberId, String lstActivityImg, String cellId, 
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			boolean falg =true;
			if(StringUtils.isBlank(memberId)){
				log.debug("memberId为空");
				falg = false;
				sendFailureMessage(response, "会员编号为空。");
				return;
			}else{
				Member member = new Member();
				member.setId(memberId);
				// Only a count of exactly zero rejects the member; a null count lets the request
				// go on.
				Integer res = memberService.emailByPhoneCount(member);
				if(res != null && res==0){
					log.debug("memberId不存在！");
					falg= false;
					sendFailureMessage(response, "会员不存在");
					return;
				}
			}
			if(StringUtils.isBlank(title)){
				log.debug("title为空");
				falg = false;
				sendFailureMessage(response, "标题为空。");
				return;
			}
			if(StringUtils.isBlank(content)){
				log.debug("content为空");
				falg = false;
				sendFailureMessage(response, "内容为空。");
				return;
			}
			if(StringUtils.isBlank(activityCategoryId)){
				log.debug("activityCategoryId为空");
				falg = false;
				sendFailureMessage(response, "邻里板块为空。");
				return;
			}
			// There is no return here; clearing falg is what stops the publish step below.
			if(StringUtils.isBlank(cellId)){
				log.debug("cellId为空");
				falg = false;
				sendFailureMessage(response, "小区编编码为空。");
			}
			if(falg){
				publishActivityShow(title, content, activityCategoryId, memberId, lstActivityImg, cellId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}
	/**
	 * Adds the activity built from the request values, then any images. A database failure sends
	 * MemberUtil.getDbMsg() instead of the success text.
	 */
	public void publishActivityShow (String title, String content, String activityCategoryId, String memberId, String lstActivityImg, String cellId, HttpServletRequest request, HttpServletResponse response) throws Exception{
		Activity activity = new Activity();
		activity.setMemberid(memberId);
		activity.setTitle(title);
		activity.setContent(content);
		activity.setActivitycategoryid(activityCategoryId);
		activity.setCellid(cellId);
		
		try {
			activityService.add(activity);

			// A blank or absent list means the activity is stored with no image rows.
			if(!StringUtils.isBlank(lstActivityImg))
			{
				// For example, "a.jpg,b.jpg" gives two image rows. String.split keeps an empty
				// middle item, as in "a,,b", and drops trailing empty items.
				String[] acimg = lstActivityImg.split(",");
				for (String imgurl : acimg) {
					Activityimg img = new Activityimg();
					// The activity id is read after activityService.add, so each image row points
					// to the newly added activity.
					img.setActivityid(activity.getId());
					img.setPicurl(imgurl);
					activityimgService.add(img);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendFailureMessage(response, MemberUtil.getDbMsg());
			return;
		}
		sendSuccessStrMessage(response, "发布成功。");
	}
}

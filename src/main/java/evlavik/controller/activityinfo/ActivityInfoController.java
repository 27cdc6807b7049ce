/*
 * Builds the full detail view of one activity for the endpoint "/3435". The request handler checks
 * the id and then hands off to findActivityInfoShow, which loads the activity and fills it in
 * place. It adds the caller's praise status, the creator's name and photo, the praise and reply
 * counts, the image list, and a two-level reply tree with commenter names and photos. Image and
 * photo paths get the prefixes returned by dictionaryService.getPhotoAddress for "ACTIVITY_IMG"
 * and "MEMBER_IMG". The enriched activity is sent as the rows of a Result.
 */
package evlavik.controller.activityinfo;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.activity.Activity;
import evlavik.entity.activitypraise.Activitypraise;
import evlavik.entity.activitypublish.Activityimg;
import evlavik.entity.activityreply.Activityreply;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.activity.ActivityService;
import evlavik.service.activitypraise.ActivitypraiseService;
import evlavik.service.activitypublish.ActivityimgService;
import evlavik.service.activityreply.ActivityreplyService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**<p>活动详情<p>
 */
@Controller
public class ActivityInfoController extends BaseAction {

	private static final Logger log=Logger.getLogger(ActivityInfoController.class);
	@Autowired(required=false)
	private ActivityService<Activity> activityService;
	@Autowired(required=false)
	private ActivityimgService<Activityimg> activityimgService;
	@Autowired(required=false)
	private ActivitypraiseService<Activitypraise> activitypraiseService;
	@Autowired(required=false)
	private ActivityreplyService<Activityreply> activityreplyService;
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required=false)
	private MemberService<Member> memberService;
	
	@Override
	protected String getClassDesc() {
		return "活动详情接口";
	}

	/**<p>查询活动详情接口</p>
	 * @param id 活动编码不能为空
	 * @param memberId 会员编码
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value={"/3435"},params={"id"})
	public void findActivityInfo(@RequestParam("id") String id,String memberId,HttpServletRequest request,HttpServletResponse response) throws Exception{
		// flag records whether validation passed, so the detail lookup runs only for a non-blank
		// id.
		boolean flag=true;
		try {
			if(StringUtils.isBlank(id)){
				log.debug("id为空");
				flag=false;
				this.sendFailureMessage(response, "编码为空。");
			}
			if(flag){
				this.findActivityInfoShow(id, memberId, request, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			this.sendSuccessStrMessage(response, "系统出现异常。");
		}
	}
	
	/**
	 * Does no validation of its own and expects a non-blank id. If queryById returns null, all
	 * enrichment is skipped and a Result whose rows are null is still sent as success.
	 */
	public void findActivityInfoShow(String id,String memberId,HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Activity activity=activityService.queryById(id);
		 if(activity!=null){
			 
			 
			 //根据用户判断.如果此活动的有赞.改变有赞的值
			 if(StringUtils.isNotBlank(memberId)){
				 Activitypraise activitypraise=new Activitypraise();
				 activitypraise.setActivityid(activity.getId());
				 activitypraise.setMemberid(memberId);
				 Integer count=activitypraiseService.queryByCount(activitypraise);
				 if(count!=null&&count>0){
					 activity.setPraiseStatus("1");
				 }else{
					 activity.setPraiseStatus("0");
				 }
			 }
			 // Creator fields are filled only when the activity has a member id and that member
			 // exists. The photo is prefixed only when it is non-blank, so an empty photo never
			 // becomes a bare prefix.
			 if (!StringUtils.isBlank(activity.getMemberid())) {
				 Member member=memberService.queryById(activity.getMemberid());
				 if(member!=null){
					 activity.setCreatorName(member.getName());
					 if (StringUtils.isNotBlank(member.getPhoto())) {
						 activity.setCreatorPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+member.getPhoto());
					 }
					 activity.setCreatorId(member.getId());
				 }
			 }
			//根据活动点赞表.算点赞的数量
			 Activitypraise praise=new Activitypraise();
			 praise.setActivityid(activity.getId());
			 // The praise and reply counts are stored as strings on the activity.
			 Integer pariseCount=activitypraiseService.queryByActiveCount(praise);
			 activity.setPraiseNum(String.valueOf(pariseCount));
			 
			 //查询回复的数量
			 Activityreply replys=new Activityreply();
			 replys.setActivityid(activity.getId());
			 Integer replyCount=activityreplyService.queryByActiveCount(replys);
			 activity.setReplyNum(String.valueOf(replyCount));
			 
			 //查询所有的图片
			 Activityimg img=new Activityimg();
			 img.setActivityid(activity.getId());
			 List<Activityimg> imgList=activityimgService.queryActiveList(img);
			 // lstImg is set only when at least one image exists. Each non-blank picurl is
			 // rewritten in place to prefix + picurl, for example prefix "p/" and "a.jpg" give
			 // "p/a.jpg".
			 if(!imgList.isEmpty()){
				 for (Activityimg activityimg : imgList) {
					 if(StringUtils.isNotBlank(activityimg.getPicurl())){
						 activityimg.setPicurl(dictionaryService.getPhotoAddress("ACTIVITY_IMG")+activityimg.getPicurl());
					 }
				}
				 activity.setLstImg(imgList);
			 }
			 
			  //查询活动的评论
			 Activityreply reply=new Activityreply();
			 reply.setActivityid(activity.getId());
			 // queryNullList supplies the top-level replies. Each of them gets a separate member
			 // lookup and a query for its child replies, so the number of service calls grows with
			 // the number of replies.
			 List<Activityreply> replyList=activityreplyService.queryNullList(reply);
			 for (Activityreply activityreply : replyList) {
				 if(!StringUtils.isBlank(activityreply.getMemberid())){
					Member member= memberService.queryMemberId(activityreply.getMemberid());
					if(member!=null){
						if(!StringUtils.isBlank(member.getPhoto())){
							activityreply.setPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+member.getPhoto());
						}
						if(!StringUtils.isBlank(member.getName())){
							activityreply.setFrom(member.getName());
						}
					}
				 }
				 
				 //查询活动的下的评论
				 Activityreply replyss=new Activityreply();
				 replyss.setActivityreplyid(activityreply.getId());
				 replyss.setActivityid(activity.getId());
				 List<Activityreply> list= activityreplyService.queryList(replyss);
				 if(!list.isEmpty()){
					 for (Activityreply activityreply2 : list) {
						 if(!StringUtils.isBlank(activityreply2.getMemberid())){
							Member member= memberService.queryMemberId(activityreply2.getMemberid());
							if(member!=null){
								if(!StringUtils.isBlank(member.getPhoto())){
									activityreply2.setPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+member.getPhoto());
								}
								if(!StringUtils.isBlank(member.getName())){
									activityreply2.setFrom(member.getName());
								}
							}
						 }
						 // rmemberid names the member being replied to. Its name fills "to", and
						 // "from" comes from memberid.
						 if(!StringUtils.isBlank(activityreply2.getRmemberid())){
							Member members= memberService.queryMemberId(activityreply2.getRmemberid());
							if(members!=null){
								if(!StringUtils.isBlank(members.getName())){
									activityreply2.setTo(members.getName());
								}
							}
						 }
						 if (StringUtils.isNotBlank(activityreply2.getCreatedate())) {
							 activityreply2.setCreatedate(MemberUtil.getFormatString(activityreply2.getCreatedate()));
						 }
					}
					 activityreply.setLstReply(list);
				 }
				 
				 // The parent's createdate is reformatted after its children are processed. Each
				 // child's date is formatted inside the inner loop, so every date goes through
				 // getFormatString once.
				 if (StringUtils.isNotBlank(activityreply.getCreatedate())) {
					 activityreply.setCreatedate(MemberUtil.getFormatString(activityreply.getCreatedate()));
				 }
			}
			 activity.setLstReply(replyList);
			 
			 if (StringUtils.isNotBlank(activity.getCreatedate())) {
				 activity.setCreatedate(MemberUtil.getFormatString(activity.getCreatedate()));
			 }
		 }
		 // Sent through sendSuccessOdMessage, unlike the list endpoints, which use
		 // sendSuccessMessage.
		 Result result=new Result();
		 result.setRows(activity);
		 this.sendSuccessOdMessage(response, result);
		}
}

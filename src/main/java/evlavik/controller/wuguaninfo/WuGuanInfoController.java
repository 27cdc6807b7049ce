/*
 * Returns one Wuguan record together with its replies. The mapped handler rejects a blank id, and
 * any exception becomes a failure message. The worker loads the record and gathers its WuGuanReply
 * rows by wuguan id. It adds the author's name and photo URL to each reply, using MemberService
 * and the dictionary, and reformats dates through MemberUtil. The record is then sent wrapped in a
 * Result.
 */
package evlavik.controller.wuguaninfo;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.entity.wuGuanReply.WuGuanReply;
import evlavik.entity.wuguan.Wuguan;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;
import evlavik.service.wuGuanReply.WuGuanReplyService;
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
public class WuGuanInfoController extends BaseAction {
private static final Logger log = Logger.getLogger(WuGuanInfoController.class);
	
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	
	@Autowired(required=false)
	private MemberService<Member> memberService;
	@Autowired(required=false)
	private WuGuanReplyService<WuGuanReply> wuGuanReplyService;
	@Autowired(required=false)
	private WuguanService<Wuguan> wuguanService;
	
	@Override
	protected String getClassDesc() {
		return "物管详情接口";
	}

	/**
	 * Matched only when an id parameter is present. A blank id still gets a failure reply and
	 * skips the lookup.
	 */
	@RequestMapping(params={"id"},value="/3444")
	public void findWuGuanInfo(@RequestParam("id") String id,HttpServletRequest request, HttpServletResponse response) throws Exception {
		boolean flag=true;
		try{
			if(StringUtils.isBlank(id)){
				log.debug("id为空");
				flag=false;
				sendFailureMessage(response, "编码为空。");
			}
			if(flag){
				findWuGuanInfoShow(id, request,  response);
			}
		}catch(Exception e){
			e.printStackTrace();
			log.debug(e);
			sendFailureMessage(response, "系统出现异常。");
		}
	}
	public void findWuGuanInfoShow(String id,HttpServletRequest request, HttpServletResponse response) throws Exception {
		// When no record matches, wuguan stays null and all enrichment is skipped. A Result whose
		// rows are null is still sent.
		Wuguan wuguan=wuguanService.queryById(id);
		if (wuguan != null) {
		 WuGuanReply reply = new WuGuanReply();
			     reply.setWuguanid(wuguan.getId());
			     List<WuGuanReply> repList = wuGuanReplyService.queryList(reply);
			     if(!repList.isEmpty()){
			    	 for (WuGuanReply wuGuanReply : repList) {
			    		 // Each reply costs one member lookup. Replies whose member is not found
			    		 // get no name or photo set here.
			    		 Member member=memberService.queryById(wuGuanReply.getMemberid());
			    		 if(member!=null){
			    			 wuGuanReply.setCreatorName(member.getName());
			    			 if (StringUtils.isNotBlank(member.getPhoto())) {
			    				 // The photo URL is the dictionary prefix stored under MEMBER_IMG
			    				 // followed by the member's photo value. It is set only when that
			    				 // value is non-blank.
			    				 wuGuanReply.setPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+member.getPhoto());
				                }
			    		 }
			    		 if (!StringUtils.isBlank(wuGuanReply.getCreatedate())) {//发布时间
			    			 wuGuanReply.setCreatedate(MemberUtil.getFormatString(wuGuanReply.getCreatedate()));
						}
			    	}
		    	 // repList is attached only when the list is non-empty, so a record with no
		    	 // replies keeps whatever repList it already held.
		    	 wuguan.setRepList(repList);
			     }
			     if (!StringUtils.isBlank(wuguan.getCreatedate())) {//发布时间
			    	 wuguan.setCreatedate(MemberUtil.getFormatString(wuguan.getCreatedate()));
				}
		}
		Result result=new Result();
		result.setRows(wuguan);
		sendSuccessOdMessage(response, result);	
	}
}

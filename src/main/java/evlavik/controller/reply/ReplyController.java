/*
 * Two endpoints for article replies: "/3477" adds a reply and "/3476" lists one page of replies
 * for an article. Each public handler checks its required parameters for blanks in a fixed order
 * and sends MemberUtil.getMsg for the first blank one. Otherwise it calls a private overload of
 * the same name inside a try/catch that maps any exception to MemberUtil.getDbMsg(). Listing trims
 * each reply date to 19 characters and prefixes each photo name with a base address taken from the
 * dictionary service.
 */
package evlavik.controller.reply;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.reply.Reply;
import evlavik.page.reply.ReplyPage;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.reply.ReplyService;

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
public class ReplyController extends BaseAction {
	private static final Logger log = Logger
			.getLogger(ReplyController.class);
	/**
	 * With required = false either service may be null, and the first call on it then throws; the
	 * handler's catch reports that as the database message.
	 */
	@Autowired(required = false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required = false)
	private ReplyService<Reply> replyService;

	@Override
	protected String getClassDesc() {
		return "reply";
	}
	
	  /**
	   * replyId and replyerId are not listed in params and carry no annotation, so they may be
	   * null.
	   */
	  @RequestMapping(params = {"articleId","content","memberId"}, value = "/3477")
	  public void addArticleReply(@RequestParam(value = "articleId") String articleId,String replyId,
			  String replyerId,
			  @RequestParam(value = "content") String content,
			  @RequestParam(value = "memberId") String memberId,HttpServletRequest request, HttpServletResponse response) throws Exception {
	    if (StringUtils.isBlank(articleId)){
		      log.debug("articleId为空");
		      sendFailureMessage(response, MemberUtil.getMsg("articleId"));
		    }
	    else if (StringUtils.isBlank(content)){
		      log.debug("content为空");
		      sendFailureMessage(response, MemberUtil.getMsg("content"));
		    }
	    else if (StringUtils.isBlank(memberId)){
		      log.debug("memberId为空");
		      sendFailureMessage(response, MemberUtil.getMsg("memberId"));
		    }
	    else{
		    try	{
		    	// The private overload takes (articleId, replyId, content, memberId, replyer), so
		    	// replyerId is passed fifth as the replyer.
		    	addArticleReply(articleId,replyId,content,memberId,replyerId,response,request);
		    }
			catch(Exception e){
				e.printStackTrace();
				log.debug(e);
				sendFailureMessage(response,MemberUtil.getDbMsg());
			}
	    }}
	    
	  private void addArticleReply(String articleId,String replyId,String content,String memberId,
			  String replyer,HttpServletResponse response, HttpServletRequest request) throws Exception {
		   Reply reply =new Reply();
		   reply.setArticleid(articleId);
		   // replyId is set only when non-blank, leaving the Reply default otherwise, while
		   // replyer is always set, even when null.
		   if(StringUtils.isNotBlank(replyId)){
			   reply.setReplyid(replyId);
		   }
		   reply.setContent(content);
		   reply.setReplyer(replyer);
		   // The caller's memberId is recorded as the creator of the reply.
		   reply.setCreator(memberId);
		   // New replies get isdeleted set to MemberUtil.DELETE__STATUS_WSC.
		   reply.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
		   replyService.add(reply);
		   // The response is a fixed success message, not the saved reply.
		   sendSuccessStrMessage(response,MemberUtil.getSuccessMsg("评论成功"));
	  }
	@RequestMapping(params = {"page","rows","articleId"}, value = "/3476")
	public void findArticleReplyList(@RequestParam(value = "page") String page,
			  @RequestParam(value = "rows") String rows,
			  @RequestParam(value = "articleId") String articleId,HttpServletRequest request,
				HttpServletResponse response) throws Exception{
	    // page and rows arrive as strings and are checked only for blanks here; their numeric
	    // parsing happens in the private overload.
	    if (StringUtils.isBlank(page)) {
		      log.debug("page为空");
		      sendFailureMessage(response, MemberUtil.getMsg("page"));
		 }
	    else if (StringUtils.isBlank(rows)) {
		      log.debug("rows为空");
		      sendFailureMessage(response, MemberUtil.getMsg("rows"));
		 }
	    else if (StringUtils.isBlank(articleId)) {
		      log.debug("articleId为空");
		      sendFailureMessage(response, MemberUtil.getMsg("articleId"));
		 }
	    else{
		    try	{
			      findArticleReplyList(page,rows,articleId,response,request);
		    }
			catch(Exception e){
				e.printStackTrace();
				log.debug(e);
				sendFailureMessage(response,MemberUtil.getDbMsg());
			}
	    }
	}
	private void findArticleReplyList(String page,  String rows,String articleId,HttpServletResponse response,
		    HttpServletRequest request) throws Exception {
		    ReplyPage replyPage = new ReplyPage();
		    // Integer.valueOf throws on a non-numeric page or rows value, for example "abc"; the
		    // public handler's catch then sends the database message.
		    replyPage.getPager().setPageId(Integer.valueOf(page));
		    replyPage.getPager().setPageSize(Integer.valueOf(rows));
		    replyPage.setArticleid(articleId);
		    List<Reply> replyList=replyService.queryByList(replyPage);
		    for (int i=0;i<replyList.size();i++){
		    	if(StringUtils.isNotBlank(replyList.get(i).getReplyDate())){
		    		// Keeps the first 19 characters, so a value shaped like yyyy-MM-dd HH:mm:ss.S
		    		// becomes yyyy-MM-dd HH:mm:ss. A non-blank value shorter than 19 characters
		    		// throws, and the whole request fails.
		    		String formateDate =replyList.get(i).getReplyDate().substring(0,19);
		    		replyList.get(i).setReplyDate(formateDate);
		    	}
		    	if(StringUtils.isNotBlank(replyList.get(i).getReplyerPhoto())){
		    		// The base address is fetched again for each reply that has a photo and is
		    		// prepended to the stored name.
		    		replyList.get(i).setReplyerPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG") +replyList.get(i).getReplyerPhoto());
		    	}
		    }
		    Result result=new Result();
		    // The result always carries the list, which may be empty when no replies match.
		    result.setRows(replyList);
		    sendSuccessMessage(response, result);
	  }
	
	
}

/*
 * Creates or edits an article, together with its attached image list, for /3474. publishArticle
 * stops at the first blank required parameter. publishArticleShow builds the Article, parses lst
 * as a JSON array into Articleimg records, and links each record to the article id. With no id, it
 * saves a new article under a fresh UUID and inserts its images. With an id, it first checks that
 * the stored article exists and has the same publisher, then updates it and, if images were sent,
 * replaces the old ones. Exceptions from the helper are caught and answered with the database
 * message.
 */
package evlavik.controller.articleuplpad;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.article.Article;
import evlavik.entity.articleimg.Articleimg;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.article.ArticleService;
import evlavik.service.articleimg.ArticleimgService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 
 * 发布文章
 */
@Controller
public class ArticleUploadController extends BaseAction{
	private static final Logger log = Logger.getLogger(ArticleUploadController.class);
	@Autowired(required=false)
	private ArticleService<Article> articleService ;
	@Autowired(required=false)
	private ArticleimgService<Articleimg> articleimgService ;
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	
	@Autowired(required=false)
	private MemberService<Member> memberService ;
	@Override
	protected String getClassDesc() {
		return "article";
	}
	@RequestMapping(value="/3474")
	public void publishArticle(@RequestParam("title")String title,
							   @RequestParam("content")String content,
							   @RequestParam("articleCategoryId")String articleCategoryId,
							   @RequestParam("lst")String lst,//里面有关联文件名和描叙
							   @RequestParam("memberId")String memberId,
							   @RequestParam("sectionId")String sectionId,
							   String id,
							   String lstimg,
							   HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The checks run in a fixed order, so the first blank field chooses the message and
		// nothing is saved.
		if (StringUtils.isBlank(title)) {
			log.debug("title为空");
			sendFailureMessage(response,MemberUtil.getMsg("title"));
			return;
		}
		if (StringUtils.isBlank(content)) {
			log.debug("content为空");
			sendFailureMessage(response,MemberUtil.getMsg("content"));
			return;
		}
		if (StringUtils.isBlank(articleCategoryId)) {
			log.debug("articleCategoryId为空");
			sendFailureMessage(response,MemberUtil.getMsg("articleCategoryId"));
			return;
		}
		if (StringUtils.isBlank(lst)) {
			log.debug("lst为空");
			sendFailureMessage(response,MemberUtil.getMsg("lst"));
			return;
		}
		if (StringUtils.isBlank(memberId)) {
			log.debug("memberId为空");
			sendFailureMessage(response,MemberUtil.getMsg("memberId"));
			return;
		}
		if (StringUtils.isBlank(sectionId)) {
			log.debug("sectionId为空");
			sendFailureMessage(response,MemberUtil.getMsg("sectionId"));
			return;
		}
		try{
			publishArticleShow(title, content, articleCategoryId, lst, memberId,sectionId,id,lstimg,response,request);
		}catch(Exception e){
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}
	@SuppressWarnings("unchecked")
	private void publishArticleShow(String title,String content,String articleCategoryId,String lst,String memberId,String sectionId,String id,String lstimg,
			HttpServletResponse response,HttpServletRequest request)throws Exception{
		Article article = new Article();
		article.setId(id);
		article.setTitle(title);
		article.setContent(content);
		article.setPublisher(memberId);
		article.setSectioncategoryid(articleCategoryId);
		article.setSectionid(sectionId);
		// The article and every image record get the same DELETE__STATUS_WSC status.
		article.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
		article.setLstimg(lstimg);
		// lst must be JSON array text whose objects map onto Articleimg properties. Malformed or
		// non-array text throws and ends in the caught-exception reply.
		JSONArray jsonArray = JSONArray.fromObject(lst);
		List<Articleimg> articleimgList = (List<Articleimg>)JSONArray.toList(jsonArray, Articleimg.class);
		// A UUID is generated on every call but is used only when id is blank.
		String uuid = UUID.randomUUID().toString();
		List<Articleimg> itemList = new ArrayList<Articleimg>();
		for(Articleimg item:articleimgList){
			item.setIsdeleted(MemberUtil.DELETE__STATUS_WSC);
			if(StringUtils.isBlank(id)){
				item.setArticleid(uuid);
			}else{
				item.setArticleid(id);
			}
			itemList.add(item);
		}
		if(StringUtils.isBlank(id)){
			article.setId(uuid);
			articleService.add(article);
			// An empty array "[]" passes the blank check above and creates an article with no
			// image rows.
			if(!itemList.isEmpty()){
				articleimgService.addAll(itemList);
			}
		}else{
			// The ownership check runs before any write. A missing article or a different
			// publisher sends a failure and returns, so the success message is skipped.
			Article old = articleService.queryById(id);
			if(old == null || !StringUtils.equals(old.getPublisher(), memberId)){
				sendFailureMessage(response, "非法操作");
				return;
			}
			articleService.updateBySelective(article);
			// Old images are deleted only when new ones were sent, so editing with "[]" keeps the
			// existing images.
			if(!itemList.isEmpty()){
				articleimgService.delByAricleId(id);
				articleimgService.addAll(itemList);
			}
		}
		sendSuccessStrMessage(response, MemberUtil.getSuccessMsg("操作成功"));
	}
}

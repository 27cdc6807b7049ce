/*
 * Returns one article's detail by id at /3483. A found article has its dates reformatted, gets its
 * publisher name and a photo URL (MEMBER_IMG prefix plus the member's photo) from the member
 * record, and a blank reply count becomes "0". A missing article is still answered through
 * sendSuccessOdMessage, with null rows. Exceptions are answered with MemberUtil's database
 * message.
 */
package evlavik.controller.articleDetail;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.article.Article;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.service.article.ArticleService;
import evlavik.service.dictionary.TbDictionaryService;
import evlavik.service.member.MemberService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ArticleDetailController extends BaseAction{
	
	private static final Logger log = Logger.getLogger(ArticleDetailController.class);
	@Autowired(required=false)
	private ArticleService<Article> articleService;
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required=false)
	private MemberService<Member> memberService;
	
	@Override
	protected String getClassDesc() {
		return "article";
	}
	
	/*
	 * 通过文章Id查看文章详情
	 */
	@RequestMapping(params = { "id" }, value = { "/3483" })
	public void articleDetail(@RequestParam("id") String id,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			if(StringUtils.isBlank(id)){
				log.debug("id为空");
				sendFailureMessage(response, MemberUtil.getMsg("id"));
			}else{
				// A null result skips all enrichment but still reaches the reply below.
				Article article = articleService.queryById(id);
				if(article !=null){
					if(!StringUtils.isBlank(article.getCreatedate())){
						article.setCreatedate(MemberUtil.getFormatString(article.getCreatedate()));
					}
					if(!StringUtils.isBlank(article.getPublishdate())){
						article.setPublishdate(MemberUtil.getFormatString(article.getPublishdate()));
					}
					// Unlike the list endpoint, isAdmin is not consulted here; the member lookup
					// alone decides the publisher name.
					Member member = memberService.queryMemberId(article.getPublisher());
					if(member !=null){
						// A blank photo leaves publishPhoto unset instead of sending a bare
						// prefix.
						if(StringUtils.isNotBlank(member.getPhoto())){
							article.setPublishPhoto(dictionaryService.getPhotoAddress("MEMBER_IMG")+member.getPhoto());
						}
						article.setPublishName(member.getName());
					}
					// Null and blank counts both become "0", so the client always receives a
					// numeric string.
					if(StringUtils.isBlank(article.getReplyNum())){
						article.setReplyNum("0");
					}
				}
				Result result = new Result();
				result.setRows(article);
				// article may be null here when no row matched the id.
				sendSuccessOdMessage(response, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			// Failures are answered through sendSuccessStrMessage, as in the article list
			// controller.
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
		
	}

}

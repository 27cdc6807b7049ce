/*
 * Lists articles page by page for a section category, optionally narrowed by section. After page,
 * rows and sectionCategoryId are checked, an ArticlePage pager is filled and the articles are
 * queried. Each article is then enriched: MemberUtil reformats its dates, a publisher name is
 * taken from the member record or a dictionary entry, and its image list is attached with address
 * prefixes. The pager's row count becomes the Result total. Any exception is answered through
 * sendSuccessStrMessage with MemberUtil's database message.
 */
package evlavik.controller.article;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.article.Article;
import evlavik.entity.articleimg.Articleimg;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.entity.member.Member;
import evlavik.page.article.ArticlePage;
import evlavik.service.article.ArticleService;
import evlavik.service.articleimg.ArticleimgService;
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

@Controller
public class ArticleController extends BaseAction{
	
	private static final Logger log = Logger.getLogger(ArticleController.class);
	@Autowired(required=false)
	private ArticleService<Article> articleService;
	@Autowired(required=false)
	private ArticleimgService<Articleimg> articleimgService;
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Autowired(required=false)
	private MemberService<Member> memberService;
	
	
	@Override
	protected String getClassDesc() {
		return "article";
	}
	/**
	 * 查询文章列表接口
	 */
	@RequestMapping(params = {"page","rows" }, value = { "/3472" })
	public void findArticleLst(@RequestParam("page") String page,@RequestParam("rows") String rows,String sectionCategoryId,
			 String sectionId,HttpServletRequest request,HttpServletResponse response) throws Exception{
		try {
			if(StringUtils.isBlank(page)){
				log.debug("page为空");
				sendFailureMessage(response, MemberUtil.getMsg("page"));
			}else{
				if(StringUtils.isBlank(rows)){
					log.debug("rows为空");
					sendFailureMessage(response,MemberUtil.getMsg("rows"));
				}
					else if(StringUtils.isBlank(sectionCategoryId)){
						log.debug("sectionCategoryId为空");
						sendFailureMessage(response, MemberUtil.getMsg("sectionCategoryId"));
					}else{
						ArticlePage articlePage = new ArticlePage();
						// Integer.valueOf throws NumberFormatException for non-numeric input such
						// as "abc", and the outer catch turns that into the database-message
						// reply.
						articlePage.getPager().setPageId(Integer.valueOf(page));//当前页
						articlePage.getPager().setPageSize(Integer.valueOf(rows));//每页条数
						articlePage.setSectioncategoryid(sectionCategoryId);
						articlePage.setSectionid(sectionId);
						// The total sent below is read from this same pager after this query has
						// run.
						List<Article> dataList = articleService.queryByList(articlePage);
						for (Article article : dataList) {
							if(!StringUtils.isBlank(article.getCreatedate())){
								article.setCreatedate(MemberUtil.getFormatString(article.getCreatedate()));
							}
							if(!StringUtils.isBlank(article.getPublishdate())){
								article.setPublishdate(MemberUtil.getFormatString(article.getPublishdate()));
							}
							// The member is looked up for every article, even when the non-admin
							// branch ignores it.
							Member member = memberService.queryMemberId(article.getPublisher());
							// StringUtils.equals is null-safe: only "1" takes the member's name,
							// which stays unset if no member is found, and any other value,
							// including null, uses the SUPER_NAME entry.
							if (StringUtils.equals(article.getIsAdmin(), "1")) {
								if (member != null) {
									article.setPublishName(member.getName());
								}
							}else{
								// If this lookup returned null, getVal would throw a
								// NullPointerException, which is caught below.
								TbDictionary tbdic = dictionaryService.queryByCode("SUPER_NAME");
								article.setPublishName(tbdic.getVal());
							}
							Articleimg articleimg = new Articleimg();
							articleimg.setArticleid(article.getId());
							List<Articleimg> articleImg = articleimgService.queryList(articleimg);
							// 只为前三张图片补全地址
							int i = 0;
							for (Articleimg articleimg2 : articleImg) {
								if(StringUtils.isNotBlank(articleimg2.getAddr())) {
									// The ACTIVITY_IMG prefix is fetched again for each prefixed
									// image.
									articleimg2.setAddr(dictionaryService.getPhotoAddress("ACTIVITY_IMG")+articleimg2.getAddr());
								}
								 i += 1;
								if (i == 3) {
									break;
								}
							}
							article.setArticleImg(articleImg);
						}
						Result result = new Result();
						result.setTotal(articlePage.getPager().getRowCount());
						result.setRows(dataList);
						sendSuccessMessage(response, result);
					}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.debug(e);
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
		
	}
	
}

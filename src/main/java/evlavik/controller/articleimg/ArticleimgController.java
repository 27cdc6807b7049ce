/*
 * Serves the image list of one article. The /3475 handler rejects a blank articleId with a failure
 * message. Otherwise a private helper queries the images for that article, prefixes each non-blank
 * address with the dictionary's "ACTIVITY_IMG" photo address, and writes the list as the rows of a
 * Result. Any exception from the helper is caught and answered with MemberUtil's database message.
 */
package evlavik.controller.articleimg;

import com.base.web.BaseAction;

import evlavik.controller.member.MemberUtil;
import evlavik.entity.articleimg.Articleimg;
import evlavik.entity.dictionary.Result;
import evlavik.entity.dictionary.TbDictionary;
import evlavik.service.articleimg.ArticleimgService;
import evlavik.service.dictionary.TbDictionaryService;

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
public class ArticleimgController extends BaseAction{
	private static final Logger log = Logger.getLogger(ArticleimgController.class);
	@Autowired(required=false)
	private ArticleimgService<Articleimg> articleimgService ;
	@Autowired(required=false)
	private TbDictionaryService<TbDictionary> dictionaryService;
	@Override
	protected String getClassDesc() {
		return "articleimg";
	}
	/**
	 * 根据文章id查询文章图片列表
	 * @param articleId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(params = {"articleId"}, value="/3475")
	public void findArticleImgLst(@RequestParam("articleId")String articleId,HttpServletRequest request,HttpServletResponse response) throws Exception {
		if (StringUtils.isBlank(articleId)) {
			log.debug("articleId为空");
			sendFailureMessage(response,MemberUtil.getMsg("articleId"));
			// Returning here keeps a blank id from reaching the query.
			return;
		}
		try{
			findArticleImgLstShow(articleId,request, response);
		}catch(Exception e){
			e.printStackTrace();
			log.debug(e);
			// Errors are logged and answered with MemberUtil's database message instead of being
			// rethrown to Spring.
			sendSuccessStrMessage(response, MemberUtil.getDbMsg());
		}
	}
	private void findArticleImgLstShow(String articleId,HttpServletRequest request , HttpServletResponse response)throws Exception{
		Articleimg articleimg = new Articleimg();
		articleimg.setArticleid(articleId);
		List<Articleimg> dataList = articleimgService.queryList(articleimg);
		// Stored addresses are relative; each non-blank one becomes the "ACTIVITY_IMG" base
		// followed by the stored value, for example base + "a.jpg". Blank addresses stay as they
		// are.
		for(Articleimg item:dataList){
			if(StringUtils.isNotBlank(item.getAddr())){
				item.setAddr(dictionaryService.getPhotoAddress("ACTIVITY_IMG")+item.getAddr());
			}
		}
		// Only rows are set here, and no total, because this list is not paged.
		Result result = new Result(); 
		result.setRows(dataList);
		sendSuccessMessage(response, result );
	}
}

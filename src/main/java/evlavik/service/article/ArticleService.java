/*
 * Spring service bean articleService that binds ArticleDao to BaseService. Its one override of add
 * delegates straight to the DAO.
 */
package evlavik.service.article;

import com.base.service.BaseService;

import evlavik.dao.article.ArticleDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("articleService")
public class ArticleService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ArticleService.class);

	@Autowired
	private ArticleDao<T> dao;
	
	@Override
	public ArticleDao<T> getDao() {
		return dao;
	}
	
	/**
	 * Overrides add only to send the entity directly to the DAO's add; any exception from the DAO
	 * propagates to the caller.
	 */
	@Override
	public void add(T t) throws Exception {
		getDao().add(t);
	}
}

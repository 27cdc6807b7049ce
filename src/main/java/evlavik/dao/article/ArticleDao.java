package evlavik.dao.article;

import com.base.dao.BaseDao;

/**
 * Declares no methods of its own; everything comes from BaseDao<T>.
 */
public interface ArticleDao<T> extends BaseDao<T>{

}

/*
 * Adds bulk operations: deleteAll takes any Object, and addAll takes a parameter map.
 */
package evlavik.dao.articleimg;

import com.base.dao.BaseDao;

import java.util.Map;

public interface ArticleimgDao<T> extends BaseDao<T>{

public void deleteAll(Object object); 
	
	public void addAll(Map<String, Object> map);
}

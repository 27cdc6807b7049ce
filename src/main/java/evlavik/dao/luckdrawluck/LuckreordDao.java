/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.luckdrawluck;

import com.base.dao.BaseDao;

public interface LuckreordDao<T> extends BaseDao<T>{
	
}

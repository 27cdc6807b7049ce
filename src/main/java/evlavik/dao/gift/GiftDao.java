/*
 * Inherits every member from BaseDao and declares none of its own.
 */
package evlavik.dao.gift;

import com.base.dao.BaseDao;

public interface GiftDao<T> extends BaseDao<T> {
	 
}

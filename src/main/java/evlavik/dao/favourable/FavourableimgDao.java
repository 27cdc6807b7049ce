/*
 * Declares nothing beyond the operations inherited from BaseDao, typed by T.
 */
package evlavik.dao.favourable;

import com.base.dao.BaseDao;

public interface FavourableimgDao<T> extends BaseDao<T>{

}

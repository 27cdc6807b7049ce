/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.reply;

import com.base.dao.BaseDao;

public interface ReplyDao<T> extends BaseDao<T>{

}

/*
 * Adds newMessage, which returns an Integer for a given Wuguan, to BaseDao.
 */
package evlavik.dao.wuguan;

import com.base.dao.BaseDao;

import evlavik.entity.wuguan.Wuguan;

public interface WuguanDao<T> extends BaseDao<T> {
	Integer newMessage(Wuguan wuguan);
}

/*
 * Adds a count and a delete to BaseDao, both taking a Favourablerecord as criteria.
 */
package evlavik.dao.favourablerecord;

import com.base.dao.BaseDao;

import evlavik.entity.favourablerecord.Favourablerecord;

public interface FavourablerecordDao<T> extends BaseDao<T> {
	Integer queryCount(Favourablerecord favourablerecord);
	void deleteFavourable(Favourablerecord favourablerecord);
}

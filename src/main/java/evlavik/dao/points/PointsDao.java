/*
 * Typed by T, it declares no members beyond those of BaseDao.
 */
package evlavik.dao.points;

import com.base.dao.BaseDao;

public interface PointsDao<T> extends BaseDao<T>{

}

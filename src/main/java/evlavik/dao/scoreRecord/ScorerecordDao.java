/*
 * Adds page-filtered Scorerecord listing and an add method taking one Scorerecord, on top of
 * BaseDao.
 */
package evlavik.dao.scoreRecord;

import com.base.dao.BaseDao;

import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.page.scoreRecord.ScorerecordPage;

import java.util.List;

public interface ScorerecordDao<T> extends BaseDao<T> {
 
	List<Scorerecord> queryByList(ScorerecordPage page);

	void add(Scorerecord scorerecord);
	
}

/*
 * Spring service for score records, built on BaseService and delegating storage to an injected
 * ScorerecordDao; it adds an insert with a generated id and a counted, paged list query.
 */
package evlavik.service.scoreRecord;

import com.base.service.BaseService;
import com.base.util.ClassReflectUtil;

import evlavik.dao.scoreRecord.ScorerecordDao;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.page.scoreRecord.ScorerecordPage;

import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("scorerecordService")
public class ScorerecordService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(ScorerecordService.class);
	
	@Autowired
	private ScorerecordDao<T> dao;
	@SuppressWarnings("unchecked")
	public ScorerecordDao<T> getDao() {
		return dao;
	}

	public void saveScoreRecord(Scorerecord score) throws Exception{
		// A random UUID string is written to the id field by reflection before the row is added.
		ClassReflectUtil.setIdKeyValue(score,"id", UUID.randomUUID().toString());
		dao.add(score);
	}
	
	public List<Scorerecord> queryScoreRecordList(ScorerecordPage page) throws Exception {
		// The count runs first and is stored on the pager, then the page's rows are fetched.
		Integer rowCount = queryByCount(page);
		page.getPager().setRowCount(rowCount);
        return getDao().queryByList(page);
   }
}

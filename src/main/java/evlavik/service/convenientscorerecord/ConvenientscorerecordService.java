/*
 * Spring bean convenientscorerecordService for ratings of convenience shops; its only logic is
 * getDao, which returns the autowired ConvenientscorerecordDao typed on the same T as the service.
 */
package evlavik.service.convenientscorerecord;

import com.base.service.BaseService;

import evlavik.dao.convenientscorerecord.ConvenientscorerecordDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 便民商家评分（Convenientscorerecord）Service业务层
 */
@Service("convenientscorerecordService")
public class ConvenientscorerecordService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ConvenientscorerecordService.class);

	@Autowired
	private ConvenientscorerecordDao<T> dao;

	@Override
	public ConvenientscorerecordDao<T> getDao() {
		return dao;
	}
}

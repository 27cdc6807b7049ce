/*
 * Spring bean fullscreenadService for start-screen ads; it only hands its autowired
 * FullscreenadDao to BaseService through getDao.
 */
package evlavik.service.fullscreenad;

import com.base.service.BaseService;

import evlavik.dao.fullscreenad.FullscreenadDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 启动页广告（Fullscreenad）Service业务层
 */
@Service("fullscreenadService")
public class FullscreenadService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(FullscreenadService.class);

	@Autowired
	private FullscreenadDao<T> dao;

	@Override
	public FullscreenadDao<T> getDao() {
		return dao;
	}
}

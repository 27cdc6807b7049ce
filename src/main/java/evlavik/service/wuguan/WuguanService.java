/*
 * Spring service built on BaseService that delegates to an injected WuguanDao and adds newMessage,
 * which returns whatever Integer the DAO's newMessage yields for the given Wuguan.
 */
package evlavik.service.wuguan;

import com.base.service.BaseService;

import evlavik.dao.wuguan.WuguanDao;
import evlavik.entity.wuguan.Wuguan;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("wuguanService")
public class WuguanService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(WuguanService.class);
	
	@Autowired
	private WuguanDao<T> dao;
	@SuppressWarnings("unchecked")
	public WuguanDao<T> getDao() {
		return dao;
	}
	public Integer newMessage(Wuguan wuguan) {
		return dao.newMessage(wuguan);
	}
}

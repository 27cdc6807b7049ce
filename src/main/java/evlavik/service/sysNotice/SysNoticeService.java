/*
 * Spring service bean for system notices that wires in a SysNoticeDao and returns it from getDao,
 * with all operations inherited from BaseService.
 */
package evlavik.service.sysNotice;

import com.base.service.BaseService;

import evlavik.dao.sysNotice.SysNoticeDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sysNoticeService")
public class SysNoticeService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(SysNoticeService.class);	
	@Autowired
	private SysNoticeDao<T> dao;
	@SuppressWarnings("unchecked")
	public SysNoticeDao<T> getDao() {
		return dao;
	}
	


}

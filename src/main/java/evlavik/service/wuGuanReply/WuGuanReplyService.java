/*
 * Spring service bean for Wuguan replies that injects a WuGuanReplyDao and hands it out via
 * getDao, so its behaviour is entirely what BaseService provides.
 */
package evlavik.service.wuGuanReply;

import com.base.service.BaseService;

import evlavik.dao.wuGuanReply.WuGuanReplyDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("wuGuanReplyService")
public class WuGuanReplyService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(WuGuanReplyService.class);
	
	@Autowired
	private WuGuanReplyDao<T> dao;
	@SuppressWarnings("unchecked")
	public WuGuanReplyDao<T> getDao() {
		return dao;
	}
	

	


}

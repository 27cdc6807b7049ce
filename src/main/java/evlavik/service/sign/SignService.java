/*
 * Spring service bean named signService that injects a SignDao and exposes it via getDao, relying
 * entirely on BaseService for its operations.
 */
package evlavik.service.sign;

import com.base.service.BaseService;

import evlavik.dao.sign.SignDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("signService")
public class SignService<T> extends BaseService<T>{
	private static final Logger log = Logger.getLogger(SignService.class);
	
	@Autowired
	private SignDao<T> dao;
	@SuppressWarnings("unchecked")
	public SignDao<T> getDao() {
		return dao;
	}
	

	


}

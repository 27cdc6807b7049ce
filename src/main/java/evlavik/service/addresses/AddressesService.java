/*
 * Spring service bean addressesService with no methods beyond getDao. That method returns the
 * autowired AddressesDao, so the inherited BaseService operations run against it.
 */
package evlavik.service.addresses;

import com.base.service.BaseService;

import evlavik.dao.addresses.AddressesDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("addressesService")
public class AddressesService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(AddressesService.class);

	@Autowired
	private AddressesDao<T> dao;
	
	@Override
	public AddressesDao<T> getDao() {
		return dao;
	}
	

}

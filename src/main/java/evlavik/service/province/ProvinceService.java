/*
 * Spring service bean provinceService that supplies the autowired ProvinceDao through getDao and
 * adds ProvinceLst, which lists provinces.
 */
package evlavik.service.province;

import com.base.service.BaseService;

import evlavik.dao.province.ProvinceDao;
import evlavik.entity.province.Province;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Province)Service业务层
 */
@Service("provinceService")
public class ProvinceService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ProvinceService.class);

    @Autowired
    private ProvinceDao<T> dao;

    @Override
    public ProvinceDao<T> getDao() {
        return dao;
    }

    /**
     * Returns exactly what ProvinceDao.ProvinceLst returns, with no filtering or sorting at this
     * layer.
     */
    public List<Province> ProvinceLst(){
    	return dao.ProvinceLst();
    }

}

/*
 * Spring service bean luckreordService, extending BaseService and overriding getDao to supply the
 * autowired LuckreordDao, its only data access object.
 */
package evlavik.service.luckdrawluck;

import com.base.service.BaseService;

import evlavik.dao.luckdrawluck.LuckreordDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Luckreord)Service业务层
 */
@Service("luckreordService")
public class LuckreordService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(LuckreordService.class);

    /**
     * Field injection happens after construction, so the DAO is absent in the constructor.
     */
    @Autowired
    private LuckreordDao<T> dao;

    @Override
    public LuckreordDao<T> getDao() {
        return dao;
    }

}

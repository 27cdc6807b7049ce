/*
 * Spring service bean pointsService, extending BaseService and overriding getDao to supply the
 * autowired PointsDao as its data access object.
 */
package evlavik.service.points;

import com.base.service.BaseService;

import evlavik.dao.points.PointsDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Points)Service业务层
 */
@Service("pointsService")
public class PointsService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(PointsService.class);

    @Autowired
    private PointsDao<T> dao;

    @Override
    public PointsDao<T> getDao() {
        return dao;
    }

}

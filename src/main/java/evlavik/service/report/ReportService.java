/*
 * Spring service bean reportService, extending BaseService and overriding getDao to return the
 * autowired ReportDao as its data access object.
 */
package evlavik.service.report;

import com.base.service.BaseService;

import evlavik.dao.report.ReportDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Report)Service业务层
 */
@Service("reportService")
public class ReportService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ReportService.class);

    @Autowired
    private ReportDao<T> dao;

    @Override
    public ReportDao<T> getDao() {
        return dao;
    }

}

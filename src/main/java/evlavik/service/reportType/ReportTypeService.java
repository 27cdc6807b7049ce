/*
 * Spring service bean reportTypeService, extending BaseService; its only own method overrides
 * getDao to return the autowired ReportTypeDao instance.
 */
package evlavik.service.reportType;

import com.base.service.BaseService;

import evlavik.dao.reportType.ReportTypeDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (ReportType)Service业务层
 */
@Service("reportTypeService")
public class ReportTypeService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ReportTypeService.class);

    @Autowired
    private ReportTypeDao<T> dao;

    @Override
    public ReportTypeDao<T> getDao() {
        return dao;
    }

}

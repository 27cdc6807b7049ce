/*
 * Spring service bean named complaintlettersService for the director's mailbox; it adds no
 * operations of its own and only supplies its autowired DAO through getDao, the hook that
 * BaseService declares.
 */
package evlavik.service.complaintletters;

import com.base.service.BaseService;

import evlavik.dao.complaintletters.ComplaintlettersDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 局长信箱（Complaintletters）Service业务层
 */
@Service("complaintlettersService")
public class ComplaintlettersService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ComplaintlettersService.class);

	@Autowired
	private ComplaintlettersDao<T> dao;

	@Override
	public ComplaintlettersDao<T> getDao() {
		return dao;
	}
}

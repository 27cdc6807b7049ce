/*
 * Spring service bean replyService, extending BaseService and overriding getDao to return the
 * autowired ReplyDao as its data access object.
 */
package evlavik.service.reply;

import com.base.service.BaseService;

import evlavik.dao.reply.ReplyDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Reply)Service业务层
 */
@Service("replyService")
public class ReplyService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ReplyService.class);

    @Autowired
    private ReplyDao<T> dao;

    @Override
    public ReplyDao<T> getDao() {
        return dao;
    }

}

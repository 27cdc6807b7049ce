package evlavik.dao.wuGuanReply;

import com.base.dao.BaseDao;

/**
 * 物管投诉反馈表 接口
 *
 */
public interface WuGuanReplyDao<T> extends BaseDao<T> {
	
	
}

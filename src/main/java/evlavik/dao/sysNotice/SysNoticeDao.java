package evlavik.dao.sysNotice;

import com.base.dao.BaseDao;

/** 
 * 公告表 接口
 */
public interface SysNoticeDao<T> extends BaseDao<T>{
	
}

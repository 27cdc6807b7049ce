/*
 * Spring bean giftService for points gifts; getDao returns the autowired GiftDao for BaseService.
 */
package evlavik.service.gift;

import com.base.service.BaseService;

import evlavik.dao.gift.GiftDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 积分礼品（Gift）Service业务层
 */
@Service("giftService")
public class GiftService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(GiftService.class);

	@Autowired
	private GiftDao<T> dao;

	@Override
	public GiftDao<T> getDao() {
		return dao;
	}
}

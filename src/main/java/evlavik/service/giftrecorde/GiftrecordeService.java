/*
 * Service for gift exchange records; its one paging query fills the pager's total before reading
 * the page of rows.
 */
package evlavik.service.giftrecorde;

import com.base.service.BaseService;

import evlavik.dao.giftrecorde.GiftrecordeDao;
import evlavik.entity.giftrecorde.Giftrecorde;
import evlavik.page.giftrecorde.GiftrecordePage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 礼品兑换记录（Giftrecorde）Service业务层
 */
@Service("giftrecordeService")
public class GiftrecordeService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(GiftrecordeService.class);

	@Autowired
	private GiftrecordeDao<T> dao;

	@Override
	public GiftrecordeDao<T> getDao() {
		return dao;
	}

	/** 礼品兑换记录；总条数放进 pager */
	public List<Giftrecorde> queryGiftRecordList(GiftrecordePage page) throws Exception {
		// Uses the inherited queryByCount rather than a DAO method, so that count and
		// dao.queryByList must apply the same criteria in the page for the pager total to agree
		// with the rows.
		page.getPager().setRowCount(queryByCount(page));
		return dao.queryByList(page);
	}
}

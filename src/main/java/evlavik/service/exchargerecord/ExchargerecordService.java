/*
 * Service bean for points-exchange records; besides exposing its DAO to BaseService, it forwards
 * queryProdCount straight to the DAO, so the count's meaning and whether it may be null rest with
 * the DAO.
 */
package evlavik.service.exchargerecord;

import com.base.service.BaseService;

import evlavik.dao.exchargerecord.ExchargerecordDao;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 积分兑换记录（Exchargerecord）Service业务层
 */
@Service("exchargerecordService")
public class ExchargerecordService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(ExchargerecordService.class);

	@Autowired
	private ExchargerecordDao<T> dao;

	@Override
	public ExchargerecordDao<T> getDao() {
		return dao;
	}

	/** 某奖品的兑换人数 */
	public Integer queryProdCount(String prodId) {
		return dao.queryProdCount(prodId);
	}
}

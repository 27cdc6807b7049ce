/*
 * Adds to BaseDao one list query filtered by a GiftrecordePage, returning Giftrecorde rows.
 */
package evlavik.dao.giftrecorde;

import com.base.dao.BaseDao;

import evlavik.entity.giftrecorde.Giftrecorde;
import evlavik.page.giftrecorde.GiftrecordePage;

import java.util.List;

public interface GiftrecordeDao<T> extends BaseDao<T> {
	List<Giftrecorde> queryByList(GiftrecordePage page);
}

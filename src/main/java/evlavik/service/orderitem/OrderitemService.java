/*
 * Spring service bean orderitemService over OrderitemDao. Besides getDao, it batch-inserts order
 * items after giving each one a fresh id.
 */
package evlavik.service.orderitem;

import com.base.service.BaseService;

import evlavik.dao.orderitem.OrderitemDao;
import evlavik.entity.orderitem.Orderitem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Orderitem)Service业务层
 */
@Service("orderitemService")
public class OrderitemService<T> extends BaseService<T> {

	private static final Logger log = Logger.getLogger(OrderitemService.class);

    @Autowired
    private OrderitemDao<T> dao;

    @Override
    public OrderitemDao<T> getDao() {
        return dao;
    }

    /**
     * An empty list still reaches the DAO, wrapped in the map.
     */
    public void  addItemAll(List<Orderitem> itemList){

        Map<String,Object> map = new HashMap<String, Object>();
        // Every item's id is overwritten with a random UUID, including ids that were already set.
        for(Orderitem orderitem:itemList){
            orderitem.setId(UUID.randomUUID().toString());
        }
        // The DAO receives the list inside a map under the key "itemList".
        map.put("itemList", itemList);
        dao.addItemAll(map);
    }


}

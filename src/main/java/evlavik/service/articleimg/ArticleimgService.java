/*
 * Spring service bean articleimgService that manages article images through ArticleimgDao. It
 * deletes images by article id and batch-inserts a list after assigning each item a fresh random
 * UUID.
 */
package evlavik.service.articleimg;

import com.base.service.BaseService;

import evlavik.dao.articleimg.ArticleimgDao;
import evlavik.entity.articleimg.Articleimg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("articleimgService")
public class ArticleimgService<T> extends BaseService<T> {

    private static final Logger log = Logger.getLogger(ArticleimgService.class);

    @Autowired
    private ArticleimgDao<T> dao;

    @Override
    public ArticleimgDao<T> getDao() {
        return dao;
    }

    /**
     * Passes the id to the DAO's deleteAll unchanged, typed as Object, so no type or null check
     * happens here.
     */
    public void delByAricleId(Object id) {
        getDao().deleteAll(id);
    }

    public void addAll(List<Articleimg> itemList) {
        Map<String,Object> map = new HashMap<>();
        // Every item gets a new random UUID and any id already set is overwritten. With three
        // images, three distinct ids are assigned before the single insert; an empty list skips
        // the loop, and a null list throws NullPointerException here.
        for(Articleimg articleimg : itemList){
            articleimg.setId(UUID.randomUUID().toString());
        }

        // The list is sent under the key "itemList", the name the DAO's batch insert receives.
        map.put("itemList",itemList);
        getDao().addAll(map);
    }
}

/*
 * Dictionary service that looks up entries by code through the DAO, and turns a missing entry or a
 * missing value into an empty string for the photo-address prefix.
 */
package evlavik.service.dictionary;

import com.base.service.BaseService;

import evlavik.dao.dictionary.TbDictionaryDao;
import evlavik.entity.dictionary.TbDictionary;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据字典（tb_dictionary）：按编码取值。
 */
@Service("tbDictionaryService")
public class TbDictionaryService<T> extends BaseService<T> {

	@Autowired
	private TbDictionaryDao<T> dao;

	@Override
	public TbDictionaryDao<T> getDao() {
		return dao;
	}

	public TbDictionary queryByCode(String code) {
		return dao.queryByCode(code);
	}

	/** 图片地址前缀：字典中该编码的值，未配置时为空串 */
	public String getPhotoAddress(String code) {
		TbDictionary dic = dao.queryByCode(code);
		// Both null cases collapse to "", so callers can concatenate the prefix without a null
		// check.
		return dic == null || dic.getVal() == null ? "" : dic.getVal();
	}
}

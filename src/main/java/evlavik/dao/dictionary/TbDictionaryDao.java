/*
 * Dictionary data access: BaseDao<T> operations plus one code-keyed lookup typed to TbDictionary
 * rather than T.
 */
package evlavik.dao.dictionary;

import com.base.dao.BaseDao;

import evlavik.entity.dictionary.TbDictionary;

public interface TbDictionaryDao<T> extends BaseDao<T>{

	/**
	 * 跟据code获取一数据
	 */
	public TbDictionary queryByCode(String code);
	
}

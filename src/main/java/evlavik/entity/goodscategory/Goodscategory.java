/*
 * Holds one goods category: its id, a name and the shopid it belongs to. Categories are scoped per
 * shop by that key. toLogInfo prints all three fields.
 */
package evlavik.entity.goodscategory;

import com.base.entity.BaseEntity;

/**
 * 商品分类
 */
public class Goodscategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	/**
	 * Same key kind as Goods.shopid, so the items of a category can be found by comparing these
	 * strings.
	 */
	private String shopid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	@Override
	public String toLogInfo() {
		return "商品分类 [" + "id=" + id + ", " + "name=" + name + ", " + "shopid=" + shopid + "]";
	}
}

/*
 * Holds one goods item with name, price, image, shop and category keys, and two quantity-like
 * fields: num as a String and number as an int. The two are independent; neither setter updates
 * the other. toLogInfo prints all eight fields.
 */
package evlavik.entity.goods;

import com.base.entity.BaseEntity;

/**
 * 商品
 */
public class Goods extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String price;

	private String img;

	/**
	 * A String kept next to the int number; setting one leaves the other unchanged.
	 */
	private String num;

	/**
	 * A primitive, so it reads 0 rather than null until set; a fresh Goods logs "number=0" while
	 * num logs "null".
	 */
	private int number;

	private String shopid;

	/**
	 * A string key that can match a Goodscategory id; no object reference is held here.
	 */
	private String categoryid;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	@Override
	public String toLogInfo() {
		return "商品 [" + "id=" + id + ", " + "name=" + name + ", " + "price=" + price + ", " + "img=" + img + ", " + "num=" + num + ", " + "number=" + number + ", " + "shopid=" + shopid + ", " + "categoryid=" + categoryid + "]";
	}
}

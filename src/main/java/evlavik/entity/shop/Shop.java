/*
 * Represents a merchant: stored fields for name, description, score, opening hours, image,
 * delivery time, phone, coordinates, minimum price and click count, plus query-time values such as
 * order count, status, range, review count and lists of Shopdiscount and Shopreview objects. Every
 * stored field is a String, so numeric work on score, coordinates or prices needs parsing by the
 * caller. toLogInfo covers id through latitude only.
 */
package evlavik.entity.shop;

import com.base.entity.BaseEntity;
import evlavik.entity.shopdiscount.Shopdiscount;
import evlavik.entity.shopreview.Shopreview;
import java.util.List;

/**
 * 商家
 */
public class Shop extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String info;

	/**
	 * String, not a number: sorting on it as text would put "10" before "9".
	 */
	private String score;

	/**
	 * Opening and closing times are plain strings; nothing here checks that starttime comes before
	 * endtime or handles hours that cross midnight.
	 */
	private String starttime;

	private String endtime;

	private String shopImg;

	private String deliverTime;

	private String linkphone;

	/**
	 * Coordinates are strings; any distance computation must parse longitude and latitude first,
	 * and a null or blank value makes Double.parseDouble throw.
	 */
	private String longitude;

	private String latitude;

	private String lowPrice;

	private String clickNum;

	private String orderNum; // 查询时得出，非表字段

	private String status; // 查询时得出，非表字段

	private String range; // 查询时得出，非表字段

	/**
	 * The one derived count held as an Integer, while orderNum and reviewCount are Strings;
	 * unboxing a null count throws NullPointerException.
	 */
	private Integer count; // 查询时得出，非表字段

	private String reviewCount; // 查询时得出，非表字段

	/**
	 * Both lists stay null unless the loading query sets them, so iterate only after a null check.
	 */
	private List<Shopdiscount> lstDiscount; // 查询时得出，非表字段

	private List<Shopreview> lstReview; // 查询时得出，非表字段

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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getShopImg() {
		return shopImg;
	}

	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}

	public String getDeliverTime() {
		return deliverTime;
	}

	public void setDeliverTime(String deliverTime) {
		this.deliverTime = deliverTime;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getClickNum() {
		return clickNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(String reviewCount) {
		this.reviewCount = reviewCount;
	}

	public List<Shopdiscount> getLstDiscount() {
		return lstDiscount;
	}

	public void setLstDiscount(List<Shopdiscount> lstDiscount) {
		this.lstDiscount = lstDiscount;
	}

	public List<Shopreview> getLstReview() {
		return lstReview;
	}

	public void setLstReview(List<Shopreview> lstReview) {
		this.lstReview = lstReview;
	}

	@Override
	public String toLogInfo() {
		// Stops at latitude, so lowPrice, clickNum and every query-time field, including both
		// lists, never appear in the log line.
		return "商家 [" + "id=" + id + ", " + "name=" + name + ", " + "info=" + info + ", " + "score=" + score + ", " + "starttime=" + starttime + ", " + "endtime=" + endtime + ", " + "shopImg=" + shopImg + ", " + "deliverTime=" + deliverTime + ", " + "linkphone=" + linkphone + ", " + "longitude=" + longitude + ", " + "latitude=" + latitude + "]";
	}
}

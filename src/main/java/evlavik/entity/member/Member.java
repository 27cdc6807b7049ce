/*
 * Holds one member account: login and contact data, the cell, a points balance and related status,
 * date and sign-day values, profile details, a creation date and a deleted flag, all as strings. A
 * query can also fill in a cell title, a points number and a status. The LOGIN_STATIC_ constants
 * give four fixed string codes. toLogInfo prints the twenty-one table-backed fields and omits the
 * three query-filled ones.
 */
package evlavik.entity.member;

import com.base.entity.BaseEntity;

/**
 * 会员
 */
public class Member extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The four codes are "-1", "-2", "0" and "1" as text, so callers must compare them with
	 * equals, not numerically.
	 */
	public static final String LOGIN_STATIC_YYBCZ = "-1";

	public static final String LOGIN_STATIC_MMCW = "-2";

	public static final String LOGIN_STATIC_ZHZT = "0";

	public static final String LOGIN_STATIC_EMAIL = "1";

	private String id;

	private String name;

	/**
	 * Kept exactly as set; this class does no hashing or checking of its own.
	 */
	private String pwd;

	private String phone;

	private String email;

	private String cellid;

	/**
	 * A string balance, so adding or subtracting points needs parsing and then converting back.
	 */
	private String points;

	private String informationstatus;

	/**
	 * The points-related fields keep the spelling "poins", and their getters and setters use it
	 * too, so property names must match that spelling.
	 */
	private String poinsstatus;

	private String poinsdate;

	/**
	 * Held as text; no counting or reset logic lives in this class.
	 */
	private String signday;

	private String photo;

	private String sex;

	private String birthday;

	private String education;

	private String marital;

	private String address;

	private String link;

	private String sign;

	private String createdate;

	/**
	 * A flag held as text; how a value counts as deleted depends on how callers compare it.
	 */
	private String isdeleted;

	private String cellTitle; // 查询时得出，非表字段

	/**
	 * Kept apart from points; nothing here keeps poinsnum equal to the stored balance.
	 */
	private String poinsnum; // 查询时得出，非表字段

	/**
	 * Null until set and separate from informationstatus and poinsstatus; none of the three is
	 * derived from another here.
	 */
	private String status; // 查询时得出，非表字段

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

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getInformationstatus() {
		return informationstatus;
	}

	public void setInformationstatus(String informationstatus) {
		this.informationstatus = informationstatus;
	}

	public String getPoinsstatus() {
		return poinsstatus;
	}

	public void setPoinsstatus(String poinsstatus) {
		this.poinsstatus = poinsstatus;
	}

	public String getPoinsdate() {
		return poinsdate;
	}

	public void setPoinsdate(String poinsdate) {
		this.poinsdate = poinsdate;
	}

	public String getSignday() {
		return signday;
	}

	public void setSignday(String signday) {
		this.signday = signday;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getMarital() {
		return marital;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(String isdeleted) {
		this.isdeleted = isdeleted;
	}

	public String getCellTitle() {
		return cellTitle;
	}

	public void setCellTitle(String cellTitle) {
		this.cellTitle = cellTitle;
	}

	public String getPoinsnum() {
		return poinsnum;
	}

	public void setPoinsnum(String poinsnum) {
		this.poinsnum = poinsnum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toLogInfo() {
		// Every unset field prints as "null", so a member with only id and phone set still
		// produces all twenty-one name=value pairs.
		return "会员 [" + "id=" + id + ", " + "name=" + name + ", " + "pwd=" + pwd + ", " + "phone=" + phone + ", " + "email=" + email + ", " + "cellid=" + cellid + ", " + "points=" + points + ", " + "informationstatus=" + informationstatus + ", " + "poinsstatus=" + poinsstatus + ", " + "poinsdate=" + poinsdate + ", " + "signday=" + signday + ", " + "photo=" + photo + ", " + "sex=" + sex + ", " + "birthday=" + birthday + ", " + "education=" + education + ", " + "marital=" + marital + ", " + "address=" + address + ", " + "link=" + link + ", " + "sign=" + sign + ", " + "createdate=" + createdate + ", " + "isdeleted=" + isdeleted + "]";
	}
}

/*
 * Holds one owner property record, keyed by id and tied to a resident audit record through
 * recordno, as string fields with getters and setters and no validation. toLogInfo and toString
 * return identical text that lists seven fields alphabetically, does not include reprice, and
 * shows a null field as the word null.
 */
package evlavik.entity.buildinfo;

import com.base.entity.BaseEntity;

/**
 * TABLE: buildinfo
 * TABLE_COMMENT: 业主房产信息
 */
public class Buildinfo extends BaseEntity{

	private String id;              //房产id
	private String recordno;              //居民审核档案id
	private String cellname;              //小区名称
	private String floorno;              //楼栋号
	private String buildno;              //房产号
	/**
	 * The area and both unit prices are Strings. Any fee computed from them needs parsing first,
	 * and the class does not check that they are numeric.
	 */
	private String buildarea;  //房产面积
	private String price;  //缴费单价   物业单价
	private String reprice;  //缴费单价   回迁单价
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecordno() {
		return recordno;
	}

	public void setRecordno(String recordno) {
		this.recordno = recordno;
	}

	public String getCellname() {
		return cellname;
	}

	public void setCellname(String cellname) {
		this.cellname = cellname;
	}

	public String getFloorno() {
		return floorno;
	}

	public void setFloorno(String floorno) {
		this.floorno = floorno;
	}

	public String getBuildno() {
		return buildno;
	}

	public void setBuildno(String buildno) {
		this.buildno = buildno;
	}

	/**
	 * Overrides toLogInfo from BaseEntity's type hierarchy with the same text that toString
	 * returns.
	 */
	@Override
	public String toLogInfo() {
		return "Buildinfo [buildarea=" + buildarea + ", buildno=" + buildno
				+ ", cellname=" + cellname + ", floorno=" + floorno + ", id="
				+ id + ", price=" + price + ", recordno=" + recordno + "]";
	}

	@Override
	public String toString() {
		return "Buildinfo [buildarea=" + buildarea + ", buildno=" + buildno
				+ ", cellname=" + cellname + ", floorno=" + floorno + ", id="
				+ id + ", price=" + price + ", recordno=" + recordno + "]";
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReprice() {
		return reprice;
	}

	public void setReprice(String reprice) {
		this.reprice = reprice;
	}

	public String getBuildarea() {
		return buildarea;
	}

	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}
}

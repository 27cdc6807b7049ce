/*
 * Extends BasePage with four string filters for building records; the two price filters are
 * Strings too, so numeric comparison depends on the consumer parsing them.
 */
package evlavik.page.buildinfo;

import com.base.page.BasePage;

/**
 * 房价备案分页查询：小区名、备案号、价格、备案价。
 */
public class BuildinfoPage extends BasePage {

	private static final long serialVersionUID = 1L;

	/**
	 * A name rather than an id, so matching is by text.
	 */
	private String cellname;

	private String recordno;

	private String price;

	private String reprice;

	public String getCellname() {
		return cellname;
	}

	public void setCellname(String cellname) {
		this.cellname = cellname;
	}

	public String getRecordno() {
		return recordno;
	}

	public void setRecordno(String recordno) {
		this.recordno = recordno;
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
}

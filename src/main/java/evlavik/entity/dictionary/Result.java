/*
 * Carries a response payload: rows may hold a list, a single object or text, and total is a plain
 * int that reads 0 until set.
 */
package evlavik.entity.dictionary;

import java.io.Serializable;

/**
 * 应答内容：rows 为列表、单个对象或文字，total 为总数。
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object rows;

	private int total;

	public Object getRows() {
		return rows;
	}

	public void setRows(Object rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}

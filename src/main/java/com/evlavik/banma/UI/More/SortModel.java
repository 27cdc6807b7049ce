/*
 * One row of the area list: an id, a display name, and a sort letter that is A to Z or "#".
 */
package com.evlavik.banma.UI.More;

/**
 * 区域列表的一项：id、名称和拼音首字母（A-Z 或 "#"）
 */
public class SortModel {
	private String id;
	private String name;
	/**
	 * Must be non-null; PinyinComparator and SortAdapter compare it, or its first character.
	 */
	private String sortLetters;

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

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}

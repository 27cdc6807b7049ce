/*
 * Serializable pair of an image URL and its caption text.
 */
package com.evlavik.banma.Adapter;

import java.io.Serializable;

/**
 * 广告图片: 图片地址和说明
 */
public class ActivityentityImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;

	private String info;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}

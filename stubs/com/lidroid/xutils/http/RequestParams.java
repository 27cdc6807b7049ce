package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/**
 * Stand-in for xUtils 2's RequestParams, which no registry serves: holds the request body.
 */
public class RequestParams {

	private HttpEntity bodyEntity;

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public HttpEntity getBodyEntity() {
		return bodyEntity;
	}
}

package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest, which no registry serves: only its HttpMethod names are used.
 */
public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		POST
	}
}

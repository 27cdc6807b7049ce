package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo, which no registry serves: the body of a successful reply.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}

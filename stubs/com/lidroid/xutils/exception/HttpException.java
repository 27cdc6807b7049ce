package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException, which no registry serves: the failure of an HTTP request
 * (an error status or an I/O error).
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}

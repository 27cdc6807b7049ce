/*
 * Finds the client IP of a servlet request and prefers the first X-Forwarded-For entry over the
 * socket address.
 */
package com.base.log;

import javax.servlet.http.HttpServletRequest;

public class DoHelper {

	/** 请求方 IP，经代理时取第一个转发地址 */
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
			return request.getRemoteAddr();
		}
		// A header of "a, b" yields "a"; surrounding spaces are trimmed.
		return ip.split(",")[0].trim();
	}
}

/*
 * Collects the request IP, URL and end time of one request and renders them as a small XML
 * element.
 */
package com.base.log;

/**
 * 一次请求的处理日志。
 */
public class HandlerLog {

	private String reqIp;

	private String reqUrl;

	private String endTime;

	public void setReqIp(String reqIp) {
		this.reqIp = reqIp;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String generateXmlFormatter() {
		// Values are concatenated as they are; a field never set appears as the text null.
		return "<log><reqIp>" + reqIp + "</reqIp><reqUrl>" + reqUrl + "</reqUrl><endTime>" + endTime
				+ "</endTime></log>";
	}
}

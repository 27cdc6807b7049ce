/*
 * Data holder for one message, read by MailUtil when it sends; nothing is checked here.
 */
package com.base.util;

/**
 * 一封邮件：SMTP 服务器（host 或 host:port）、登录账号、发件人与收件人、标题和正文。
 */
public class Mail {

	/**
	 * May end in ":port", which MailUtil splits off; without it port 25 is used.
	 */
	private String host;

	/**
	 * Display name paired with the sender address in the From header.
	 */
	private String name;

	/**
	 * When blank, MailUtil connects without SMTP authentication.
	 */
	private String username;

	private String password;

	private String sender;

	/**
	 * Single recipient address, used as the only TO recipient.
	 */
	private String receiver;

	private String subject;

	/**
	 * Plain-text body, encoded as UTF-8 by MailUtil.
	 */
	private String message;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

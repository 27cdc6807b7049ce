/*
 * Sends one Mail over SMTP with JavaMail. It splits the port off the host, turns on authentication
 * only when a username is given, and builds a UTF-8 message with one recipient. Errors inside the
 * try block are logged and returned as false.
 */
package com.base.util;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 通过 SMTP 发送邮件。
 */
public class MailUtil {

	private static final Logger log = Logger.getLogger(MailUtil.class);

	/** 发送成功返回 true */
	public boolean send(Mail mail) {
		String host = mail.getHost();
		int port = 25;
		// This runs before the try block, so a null host or a non-numeric port throws to the
		// caller instead of returning false.
		if (host.contains(":")) {
			// "host:465" gives port 465 and host "host".
			port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
			host = host.substring(0, host.indexOf(':'));
		}
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(port));
		boolean auth = StringUtils.isNotBlank(mail.getUsername());
		props.put("mail.smtp.auth", String.valueOf(auth));
		try {
			Session session = Session.getInstance(props);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(mail.getSender(), mail.getName(), "UTF-8"));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(mail.getReceiver()));
			message.setSubject(mail.getSubject(), "UTF-8");
			message.setText(mail.getMessage(), "UTF-8");
			Transport transport = session.getTransport("smtp");
			if (auth) {
				// The credentials go straight to connect; a blank username takes the plain connect
				// path, which uses the session properties.
				transport.connect(host, port, mail.getUsername(), mail.getPassword());
			} else {
				transport.connect();
			}
			try {
				transport.sendMessage(message, message.getAllRecipients());
			} finally {
				// Closes the transport even if sending fails; the exception then reaches the outer
				// catch.
				transport.close();
			}
			return true;
		} catch (Exception e) {
			log.error("邮件发送失败：" + mail.getReceiver(), e);
			return false;
		}
	}
}

package com.base.util.emay.example;

import org.apache.log4j.Logger;

/**
 * Stand-in for the SMS gateway's client (emay SDK), which no registry serves: it sends nothing
 * and logs the message it would send.
 */
public class TestSDKClient {

	private static final Logger log = Logger.getLogger(TestSDKClient.class);

	public static void testSendSMS(String mobile, String content) {
		log.info("SMS to " + mobile + ": " + content);
	}
}

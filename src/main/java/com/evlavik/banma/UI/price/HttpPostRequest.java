package com.evlavik.banma.UI.price;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 表单 POST（提交订单 3460 等），阻塞执行，须在子线程中调用
 */
public class HttpPostRequest {

	/**
	 * Returns the reply body, or "" when the server cannot be reached.
	 */
	public static String dingdanRequest(String url, String lstJson, String addressesId,
			String paymentId, String expectedDate, String memberId, String shopId) {
		return post(url, "addressesId", addressesId, "paymentId", paymentId, "expectedDate", expectedDate,
				"lst", lstJson, "memberId", memberId, "shopId", shopId);
	}

	/**
	 * Posts the name/value pairs as a UTF-8 form and returns the reply body, or "" when the
	 * server cannot be reached.
	 */
	public static String post(String url, String... namesAndValues) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < namesAndValues.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(param(namesAndValues[i], namesAndValues[i + 1]));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(50000);
			conn.setReadTimeout(50000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** A missing value is sent empty. */
	private static String param(String name, String value) throws IOException {
		return name + "=" + (value == null ? "" : URLEncoder.encode(value, "UTF-8"));
	}
}

/*
 * Posts the order string as orderInfo to the server and reads the signature from msg.sign in the
 * JSON reply; a reply that is not JSON or lacks that field gives null.
 */
package com.evlavik.banma.Util;

import com.evlavik.banma.UI.price.HttpPostRequest;
import com.evlavik.banma.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RSA签名(SHA1WithRSA)由服务端用商户私钥做(3487), 私钥不下发到客户端; 结果为base64; 失败返回null.
 * 阻塞执行，须在子线程中调用
 */
public class SignUtils {

	public static String sign(String content) {
		String reply = HttpPostRequest.post(MyApplication.BaseUrl + "/banma_interface/3487.do", "orderInfo", content);
		try {
			return new JSONObject(reply).getJSONObject("msg").getString("sign");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

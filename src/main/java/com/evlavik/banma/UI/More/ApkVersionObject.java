package com.evlavik.banma.UI.More;

import org.json.JSONObject;

/**
 * 版本检查（3447）的应答：isNeededUpdate "0" 已是最新、"1" 需要更新，info 更新内容，downloadUrl 下载地址，msg 提示文字。
 * Built from the whole reply. The fields are read from its "msg" object; when "msg" is not an
 * object, they are read from the reply itself, so a plain text msg becomes getMsg().
 */
public class ApkVersionObject {
	private String isNeededUpdate;
	private String info;
	private String downloadUrl;
	private String msg;

	public ApkVersionObject(JSONObject json) {
		JSONObject body = json.optJSONObject("msg");
		if (body == null) {
			body = json;
		}
		isNeededUpdate = body.optString("isNeededUpdate");
		info = body.optString("info");
		downloadUrl = body.optString("downloadUrl");
		msg = body.optString("msg");
	}

	public String getIsNeededUpdate() {
		return isNeededUpdate;
	}

	public String getInfo() {
		return info;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getMsg() {
		return msg;
	}
}

/*
 * Base for controllers that reply with a JSON object holding resultCode and msg. Each public
 * method only picks the code and the payload and passes them to send. send writes and flushes
 * once, then ignores later calls on the same response.
 */
package com.base.web;

import evlavik.entity.dictionary.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * 接口控制器的基类，写出客户端读取的应答：{"resultCode":"0|1|2|3","msg":…}。
 * 一次请求只写一个应答，之后的写入被忽略。
 */
public abstract class BaseAction {

	private static final Logger log = Logger.getLogger(BaseAction.class);

	protected abstract String getClassDesc();

	/** 失败，msg 为文字 */
	public void sendFailureMessage(HttpServletResponse response, String msg) {
		send(response, "1", msg);
	}

	/** 列表，msg 为 {"rows":[…],"total":n} */
	public void sendSuccessMessage(HttpServletResponse response, Object obj) {
		// A Result with null rows gets an empty list, so the client sees [] instead of a missing
		// key, which fastjson would otherwise omit.
		if (obj instanceof Result && ((Result) obj).getRows() == null) {
			((Result) obj).setRows(new ArrayList<Object>());
		}
		send(response, "0", obj);
	}

	/** 单个对象，msg 为 {"rows":{…}} */
	public void sendSuccessOdMessage(HttpServletResponse response, Result result) {
		send(response, "2", result);
	}

	/** 成功，msg 为文字 */
	public void sendSuccessStrMessage(HttpServletResponse response, String msg) {
		send(response, "3", msg);
	}

	/** 成功，msg 为对象的 JSON 文字 */
	public void sendSuccessStrMessage(HttpServletResponse response, Object obj) {
		// The object is serialized first, so msg is a quoted string containing JSON, not a nested
		// object.
		send(response, "3", toJson(obj));
	}

	private void send(HttpServletResponse response, String resultCode, Object msg) {
		// flushBuffer below commits the response, so a second send for the same request is only
		// logged.
		if (response.isCommitted()) {
			log.debug(getClassDesc() + "：本次请求已应答，忽略 " + resultCode);
			return;
		}
		// A LinkedHashMap keeps resultCode ahead of msg in the output.
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("resultCode", resultCode);
		reply.put("msg", msg);
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(toJson(reply));
			response.flushBuffer();
		} catch (IOException e) {
			// Write failures are logged only; the caller is not told.
			log.error(getClassDesc() + "：应答写出失败", e);
		}
	}

	private static String toJson(Object obj) {
		// Writes repeated objects in full instead of as $ref references.
		return JSON.toJSONString(obj, SerializerFeature.DisableCircularReferenceDetect);
	}
}

/*
 * Unit tests for BaseAction's reply writing and for Pager arithmetic; an anonymous subclass
 * supplies only the class description, and Spring's mock response captures the JSON that was
 * written.
 */
package com.base.web;

import static org.junit.Assert.assertEquals;

import com.base.page.Pager;

import evlavik.entity.dictionary.Result;

import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** The reply envelope that the client reads, and the pager the list handlers fill. */
public class BaseActionTest {

	private final BaseAction action = new BaseAction() {
		@Override
		protected String getClassDesc() {
			return "test";
		}
	};

	@Test
	public void listReplyNeverCarriesNullRowsAndOnlyTheFirstReplyIsWritten() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The failure sent right after the success must not replace it: the body still parses as
		// the success reply.
		action.sendSuccessMessage(response, new Result());
		action.sendFailureMessage(response, "late");
		JSONObject reply = new JSONObject(response.getContentAsString());
		assertEquals("0", reply.getString("resultCode"));
		// A new Result has no rows set, yet the reply carries an empty array rather than null.
		assertEquals(0, reply.getJSONObject("msg").getJSONArray("rows").length());
	}

	@Test
	public void objectAsTextReplyCarriesItsJson() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		Result result = new Result();
		result.setRows("正文");
		// The cast selects the Object overload of sendSuccessStrMessage, whose reply uses
		// resultCode "3".
		action.sendSuccessStrMessage(response, (Object) result);
		JSONObject reply = new JSONObject(response.getContentAsString());
		assertEquals("3", reply.getString("resultCode"));
		// msg is a string holding JSON, so it is parsed a second time to reach rows.
		assertEquals("正文", new JSONObject(reply.getString("msg")).getString("rows"));
	}

	@Test
	public void pagerOffsetsAndPageCount() {
		Pager pager = new Pager();
		pager.setPageId(3);
		pager.setPageSize(10);
		pager.setRowCount(21);
		// The offset is (pageId - 1) × pageSize = (3 - 1) × 10 = 20, and the page count rounds up:
		// 21 rows at 10 per page gives 3.
		assertEquals(20, pager.getPageOffset());
		assertEquals(3, pager.getPageCount());
		// A null row count reads back as 0 rather than failing.
		pager.setRowCount(null);
		assertEquals(0, pager.getRowCount());
	}
}

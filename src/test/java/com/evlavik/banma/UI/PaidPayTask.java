package com.evlavik.banma.UI;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test only: Alipay answers that the user paid, so the app's paid path can run. */
@Implements(PayTask.class)
public class PaidPayTask {

	@Implementation
	protected String pay(String orderInfo) {
		return "resultStatus={9000};memo={};result={}";
	}
}

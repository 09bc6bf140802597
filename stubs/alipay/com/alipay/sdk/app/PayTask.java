package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Alipay's PayTask (billing): no Alipay here, so a payment answers "6001" (cancelled by the user); only a test may make it answer paid. */
public class PayTask {
	private static volatile boolean paidForTest;

	public PayTask(Activity activity) {
	}

	/** Tests only: true makes payV2 answer "9000" (paid) for a non-empty order. */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/**
	 * Unlike the real PayTask, this never opens Alipay: it answers 6001 unless the paid flag is
	 * set.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		boolean paid = paidForTest && orderInfo != null && !orderInfo.isEmpty();
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", paid ? orderInfo : "");
		result.put("memo", paid ? "" : "用户取消");
		return result;
	}
}

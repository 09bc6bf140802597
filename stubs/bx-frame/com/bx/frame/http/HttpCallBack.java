// Stands in for the bx frame's HTTP callback; BxHttp calls it on the main thread.
package com.bx.frame.http;

public class HttpCallBack {
	/** The body of a 2xx answer. */
	public void onSuccess(String t) {
	}

	/** Any other answer: its HTTP status and body (or status text); -1 and the error on I/O failure. */
	public void onFailure(int errorNo, String strMsg) {
	}
}

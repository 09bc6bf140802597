package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for WeChat's API factory (billing): no WeChat app is on the device, so nothing registers, no request goes out, nothing is paid. */
public class WXAPIFactory {
	/**
	 * Unlike the SDK, ignores its arguments and both calls always return false.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}

/*
 * Builds the request that asks the server to create an Alipay payment. The action, amount and auth
 * code are serialized to JSON, encoded by BxDes when it is enabled, and sent as the "bxjson"
 * parameter. getHttpParams depends on getJsonString and getJson, so paymoney and authCode should
 * be set before it is called. parserJson restores the same three fields from JSON.
 */
package com.bx.bx_daowei.entity.pay.alipay;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  阿里生成支付的
 *
 */
public class AlipayClientEntity extends ClientBaseEntity {

	/**
	 * The amount is kept as a string and written to JSON unchanged, so its format is whatever the
	 * caller supplies.
	 */
	private String paymoney = "";
	private String authCode = "";
	
	public AlipayClientEntity() {
		super();
		// Action code that getJson writes first for this payment request; authCode keeps its empty
		// initial value until it is set.
		action = "1003002";
		paymoney = "";   				
	}



	public String getPaymoney() {
		return paymoney;
	}



	public void setPaymoney(String paymoney) {
		if(this.paymoney != paymoney){
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	

	public String getAuthCode() {
		return authCode;
	}



	public void setAuthCode(String authCode) {
		if(this.authCode != authCode){
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}



	@Override
	public HttpParams getHttpParams() {
		String appid= this.getJsonString();
		// 对数据进行加密处理
		if(TextUtils.isEmpty(appid)) {
			// Null is returned when serialization produced no text, so no parameters are sent.
			return null ;
		} else {
			String regexp = null ;
			try {
				if(BxDes.getSingleton().isEnable()){
					// Encoding happens only when BxDes is enabled; otherwise the raw JSON text is
					// sent under "bxjson".
					regexp = BxDes.getSingleton().encode(appid);
				} else {
					regexp = appid ;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			HttpParams params = new   HttpParams();
			params.put("bxjson", regexp) ;
			return params ;
		}
	}
	@Override
	public String getJsonString() {
		String ret = "";
		try {
			JSONObject json = getJson();
			if(json==null){
				ret = "" ;
			} else {
				ret = json.toString() ;
			}
		} catch (Exception e) {}
		return ret;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null ;
		try {
			json = new JSONObject();
			json.put("action", action);						
			json.put("paymoney", paymoney);								
			// Written as "authCode"; parserJson finds it again because it lowercases keys before
			// comparing them with "authcode".
			json.put("authCode", authCode);								
		} catch (JSONException e) {
			e.printStackTrace();
			json = null ;
		}
		return json;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				ret = this.parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> it = json.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					if (json.isNull(key)) {
						continue;
					}
					Object obj = json.get(key);
					if (obj == null) {
						continue;
					}
					// Trimming and lowercasing let " PayMoney " or "AUTHCODE" match; unlisted keys
					// are skipped.
					key = key.trim().toLowerCase();
					if(TextUtils.equals(key,"action")){
						action = obj.toString();
					}
					if(TextUtils.equals(key,"paymoney")){
						paymoney = obj.toString();
					}
					if(TextUtils.equals(key,"authcode")){
						authCode = obj.toString();
					}
				}
				// Set only when the loop finished without a JSONException; on an exception, fields
				// read earlier keep their new values.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
	
	
	
	
}

/*
 * Builds the request for the friend-information list. The action code, auth code, type and page
 * number are serialized to JSON, encoded by the BxDes singleton when it is enabled, and sent under
 * the "bxjson" HTTP parameter. getHttpParams calls getJsonString, which calls getJson, so the
 * fields must be set before getHttpParams is called. parserJson reads the same four fields back
 * from JSON.
 */
package com.bx.bx_daowei.entity.myContact;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求朋友信息 列表
 *
 */
public class GetFriendInfoClient extends ClientBaseEntity {
	

	private String authCode  = "";
	private int type ;
	/**
	 * The constructor starts the page number at 1.
	 */
	private int pages ;                         // 页码
	
	public GetFriendInfoClient(){
		super();
		// Action code that getJson writes into every request built by this entity.
		action = "1002001";   
		authCode = "" ; 				
		type = 0;
		pages = 1;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		if(this.type != type){
			int oldValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", oldValue, this.type);
		}
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		if(this.pages != pages){
			int oldValue = this.pages;
			this.pages = pages;
			triggerAttributeChangeListener("pages", oldValue, this.pages);
		}
	}
	@Override
	public HttpParams getHttpParams() {
		// An empty string here means getJson failed or threw, and the method then returns null
		// instead of parameters.
		String appid= this.getJsonString();
		// 对数据进行加密处理
		if(TextUtils.isEmpty(appid)) {
			return null ;
		} else {
			String regexp = null ;
			try {
				// The JSON text is encoded only when the BxDes singleton reports it is enabled;
				// otherwise the plain JSON text is sent.
				if(BxDes.getSingleton().isEnable()){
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
			// Keys go out in mixed case, for example "authCode", and parserJson below reads them
			// back by lowercase name.
			json.put("action", action);						
			json.put("authCode", authCode);								
			json.put("type", type);								
			json.put("pages", pages);								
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
					// Lowercasing lets the "authCode" key written by getJson match "authcode"
					// here, so getJson's output parses back into the same fields.
					key = key.trim().toLowerCase();
					if(TextUtils.equals(key,"action")){
						action = obj.toString();
					}
					if(TextUtils.equals(key,"authcode")){
						authCode = obj.toString();
					}
					if(TextUtils.equals(key,"type")){
						// type and pages accept a JSON number or a numeric string, so "3" and 3
						// both give 3.
						type = Integer.parseInt(obj.toString()) ;
					}
					if(TextUtils.equals(key,"pages")){
						pages = Integer.parseInt(obj.toString()) ;
					}
				}
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
	
	
	
	
}

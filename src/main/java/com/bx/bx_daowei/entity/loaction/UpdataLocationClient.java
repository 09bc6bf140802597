/*
 * Builds the request for action code 1001006, which carries an authCode plus six location strings:
 * address, province, city, area, longitude and dimension. Every value is kept as a string, so
 * nothing here checks or formats numbers. getHttpParams serializes through getJsonString and
 * getJson, encodes the text with BxDes when BxDes is enabled, and sends it as the single parameter
 * bxjson. parserJson reads the same keys back without firing the change listeners that the setters
 * fire.
 */
package com.bx.bx_daowei.entity.loaction;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataLocationClient extends ClientBaseEntity {
	/**
	 * Every field starts as an empty string, so a freshly built request carries all eight keys;
	 * all of them are empty except action.
	 */
	private String authCode;
	private String address;
	private String province;
	private String city;
	private String area;
	private String longitude;
	private String dimension;
	
	public UpdataLocationClient() {
		action = "1001006";
		authCode = "";
		address = "";
		province = "";
		city = "";
		area = "";
		longitude = "";
		dimension = "";
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// Uses a reference comparison: assigning the same String object again does nothing, and
		// any other object fires the listener with the old and new value.
		if (this.authCode != authCode) {
			String oldAuthCode = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		if (this.address != address) {
			String oldAddress = this.address;
			this.address = address;
			this.triggerAttributeChangeListener("address", oldAddress, this.address);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		if (this.province != province) {
			String oldProvince = this.province;
			this.province = province;
			this.triggerAttributeChangeListener("province", oldProvince, this.province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		if (this.city != city) {
			String oldCity = this.city;
			this.city = city;
			this.triggerAttributeChangeListener("city", oldCity, this.city);
		}
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		if (this.area != area) {
			String oldArea = this.area;
			this.area = area;
			this.triggerAttributeChangeListener("area", oldArea, this.area);
		}
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		if (this.longitude != longitude) {
			String oldLongitude = this.longitude;
			this.longitude = longitude;
			this.triggerAttributeChangeListener("longitude", oldLongitude, this.longitude);
		}
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		if (this.dimension != dimension) {
			String oldDimension = this.dimension;
			this.dimension = dimension;
			this.triggerAttributeChangeListener("dimension", oldDimension, this.dimension);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		HttpParams httpParam = null;
		// The body is empty only when getJson returned null; in that case the method returns null
		// instead of empty parameters.
		String body = getJsonString();
		if (!TextUtils.isEmpty(body)) {
			String str = null;
			try {
				// BxDes is a shared singleton, so whether the body gets encoded depends on its
				// global enabled state at call time, not on this object.
				if (BxDes.getSingleton().isEnable()) {
					str = BxDes.getSingleton().encode(body);
				} else {
					str = body;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			httpParam = new HttpParams();
			httpParam.put("bxjson", str);
		}
		return httpParam;
	}
	@Override
	public String getJsonString() {
		String result = "";
		try {
			JSONObject json = getJson();
			if (json != null) {
				result = json.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
			json.put("address", address);
			json.put("province", province);
			json.put("city", city);
			json.put("area", area);
			json.put("longitude", longitude);
			json.put("dimension", dimension);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
	@Override
	public boolean parserJson(String body) {
		boolean result = false;
		// An empty body skips parsing and returns false; malformed JSON is printed and also
		// returns false.
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json =  new JSONObject(body);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
				result = false;
			}			
		}
		return result;
	}
	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator iterator = json.keys();
				String key;
				Object value;
				while (iterator.hasNext()) {
					key = iterator.next().toString();
					if (!json.isNull(key)) {
						value = json.get(key);
						if (value != null) {
							// Trimming and lowercasing lets "City" or " CITY" set city; a key
							// holding JSON null was already skipped by the isNull check, so that
							// field keeps its earlier value.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							} 
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
							} 
							if (TextUtils.equals(key, "address")) {
								address = value.toString();
							} 
							if (TextUtils.equals(key, "province")) {
								province = value.toString();
							} 
							if (TextUtils.equals(key, "city")) {
								city = value.toString();
							} 
							if (TextUtils.equals(key, "area")) {
								area = value.toString();
							} 
							if (TextUtils.equals(key, "longitude")) {
								longitude = value.toString();
							} 
							if (TextUtils.equals(key, "dimension")) {
								dimension = value.toString();
							} 
						}
					}
				}
				// Reached only after the loop finishes; a JSONException from get aborts the walk
				// and returns false, leaving any fields already assigned in place.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}

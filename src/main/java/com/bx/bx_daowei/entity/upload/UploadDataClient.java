/*
 * Holds the request fields for action "1001008" (authCode, province, city, longitude, dimension,
 * phone) and turns them into HTTP parameters. getHttpParams calls getJsonString, which serialises
 * the flat object built by getJson. When the BxDes singleton is enabled it encodes that text, and
 * the result goes under the single key "bxjson". parserJson reads such an object back into the
 * same fields, assigning them directly rather than through the setters, so no change is reported
 * for parsed values.
 */
package com.bx.bx_daowei.entity.upload;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器网络请求实体
 *
 * 包名    com.bx.bx_daowei.entity.upload
 */
public class UploadDataClient extends ClientBaseEntity {

	/**
	 * 用户标识
	 */
	private String authCode = "";
	/**
	 * 省
	 */
	private String province = "";
	/**
	 * 市
	 */
	private String city = "";
	/**
	 * 经度
	 */
	private String longitude = "";
	/**
	 * 纬度
	 */
	private String dimension = "";
	/**
	 * 手机号
	 */
	private String phone = "";

	public UploadDataClient() {
		super();
		// action is inherited from ClientBaseEntity; getJson sends it as "action", and parserJson
		// can overwrite it.
		action = "1001008";
	}
	/**
	 * 用户标识
	 * 返回值是 String 类型的 authCode。
	 *
	 * @return 返回用户标识。
	 * 		String 类型的 authCode
	 */
	public String getAuthCode() {
		return authCode;
	}
	/**
	 * 用户标识
	 *
	 * @param authCode
	 *     String 类型的 authCode
	 */
	public void setAuthCode(String authCode) {
		// Compares references rather than contents, so an equal string held in a different String
		// object still counts as a change and is reported; every setter in this class follows the
		// same rule.
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}

	/**
	 * 省
	 * 返回值是 String 类型的 province。
	 *
	 * @return 返回省。
	 * 		String 类型的 province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * 省
	 *
	 * @param province
	 *     String 类型的 province
	 */
	public void setProvince(String province) {
		if (this.province != province) {
			String oldValue = this.province;
			this.province = province;
			triggerAttributeChangeListener("province", oldValue, this.province);
		}
	}

	/**
	 * 市
	 * 返回值是 String 类型的 city。
	 *
	 * @return 返回市。
	 * 		String 类型的 city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * 市
	 *
	 * @param city
	 *     String 类型的 city
	 */
	public void setCity(String city) {
		if (this.city != city) {
			String oldValue = this.city;
			this.city = city;
			triggerAttributeChangeListener("city", oldValue, this.city);
		}
	}

	/**
	 * 经度
	 * 返回值是 String 类型的 longitude。
	 *
	 * @return 返回经度。
	 * 		String 类型的 longitude
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * 经度
	 *
	 * @param longitude
	 *     String 类型的 longitude
	 */
	public void setLongitude(String longitude) {
		if (this.longitude != longitude) {
			String oldValue = this.longitude;
			this.longitude = longitude;
			triggerAttributeChangeListener("longitude", oldValue, this.longitude);
		}
	}

	/**
	 * 纬度
	 * 返回值是 String 类型的 dimension。
	 *
	 * @return 返回纬度。
	 * 		String 类型的 dimension
	 */
	public String getDimension() {
		return dimension;
	}
	/**
	 * 纬度
	 *
	 * @param dimension
	 *     String 类型的 dimension
	 */
	public void setDimension(String dimension) {
		if (this.dimension != dimension) {
			String oldValue = this.dimension;
			this.dimension = dimension;
			triggerAttributeChangeListener("dimension", oldValue, this.dimension);
		}
	}

	/**
	 * 手机号
	 * 返回值是 String 类型的 phone。
	 *
	 * @return 返回手机号。
	 * 		String 类型的 phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * 手机号
	 *
	 * @param phone
	 *     String 类型的 phone
	 */
	public void setPhone(String phone) {
		if (this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
	}


	@Override
	public HttpParams getHttpParams() {
		// Stays null when getJsonString returns an empty string, which happens when getJson
		// returns null or serialising throws, so callers must handle a null result.
		HttpParams returnValue = null;
		String jsonString = getJsonString();
		if (!TextUtils.isEmpty(jsonString)) {
			String encodeString = null;
			try {
				// With BxDes enabled the JSON text is encoded; otherwise the plain text goes under
				// the same key. If encode throws, the exception is printed and encodeString stays
				// null, and that null is still put under "bxjson".
				if (BxDes.getSingleton().isEnable()) {
					encodeString = BxDes.getSingleton().encode(jsonString);
				} else {
					encodeString = jsonString;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			returnValue = new HttpParams();
			returnValue.put("bxjson", encodeString);
		}
		return returnValue;
	}

	@Override
	public String getJsonString() {
		// Starts as the empty string, so a null JSON object or any exception during serialisation
		// yields "" rather than null.
		String returnValue = "";
		try {
			JSONObject jsonObject = getJson();
			if (jsonObject != null) {
				returnValue = jsonObject.toString();
			}
		} catch (Exception e) {
			// 出错时返回空字符串
		}
		return returnValue;
	}

	@Override
	public JSONObject getJson() {
		JSONObject returnValue = null;
		try {
			// Keys use camel case, e.g. "authCode"; parserJson lowercases keys before matching, so
			// it still reads these back.
			returnValue =  new JSONObject();
			returnValue.put("action", action);
			returnValue.put("authCode", authCode);
			returnValue.put("province", province);
			returnValue.put("city", city);
			returnValue.put("longitude", longitude);
			returnValue.put("dimension", dimension);
			returnValue.put("phone", phone);
		} catch (JSONException e) {
			returnValue = null;
			e.printStackTrace();
		}
		return returnValue;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean returnValue = false;
		// Empty or null input skips parsing and returns false. Malformed JSON is printed and also
		// returns false, with the fields left unchanged.
		if(!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				returnValue = parserJson(jsonObject);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean returnValue = false;
		if (json != null) {
			try {
				// Each key is tested against every field name; keys that match none are ignored,
				// and true is returned even when no key matched.
				for (Iterator it = json.keys(); it.hasNext();) {
					String key = "", value = "";
					key = it.next().toString();
					// Keys holding JSONObject.NULL are skipped, so a null in the input keeps the
					// field's current value.
					if (!json.isNull(key)) {
						Object object =  json.get(key);
						if (object != null) {
							// Trimming and lowercasing let both " AuthCode " and "authcode" match
							// the "authcode" test below.
							key = key.trim().toLowerCase();
							// Non-string values are stored as their text, e.g. a numeric longitude
							// 116.5 becomes "116.5".
							value =  object.toString();
							if (TextUtils.equals(key, "action")) {
								action = value;
							}
							if (TextUtils.equals(key, "authcode")) {
								authCode = value;
							}
							if (TextUtils.equals(key, "province")) {
								province = value;
							}
							if (TextUtils.equals(key, "city")) {
								city = value;
							}
							if (TextUtils.equals(key, "longitude")) {
								longitude = value;
							}
							if (TextUtils.equals(key, "dimension")) {
								dimension = value;
							}
							if (TextUtils.equals(key, "phone")) {
								phone = value;
							}
						}
					}
				}
				returnValue = true;
			} catch (JSONException e) {
				// 解析出错时返回 false
			}
		}
		return returnValue;
	}

}

/*
 * Holds a user record made of seven strings: authCode, headimg, phone, owncode, agreement,
 * statement and money. The class extends ServiceBaseEntity, but its parserJson reads only its own
 * keys, so it never sets the inherited status and message. UserLoginService creates one instance
 * and feeds it the nested results object. Setters notify attribute-change listeners, while parsing
 * assigns fields silently.
 */
package com.bx.bx_daowei.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends ServiceBaseEntity {
	private String authCode;
	private String headimg;
	private String phone;
	private String owncode;
	private String agreement;
	private String statement;
	/**
	 * Kept as text exactly as received; a JSON number such as 12.5 becomes the string "12.5"
	 * through toString, with no rounding or parsing here.
	 */
	private String money;

	/**
	 * Defaults are empty strings, so when a reply lacks a key, that getter returns "" rather than
	 * null.
	 */
	public UserInfo() {
		authCode = "";
		headimg = "";
		phone = "";
		owncode = "";
		agreement = "";
		statement = "";
		money = "";
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// Compares references rather than content, so the listener fires for any different String
		// object and receives the old and new value.
		if (this.authCode != authCode) {
			String oldAuthCode = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
		}
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		if (this.headimg != headimg) {
			String oldHeadimg = this.headimg;
			this.headimg = headimg;
			this.triggerAttributeChangeListener("headimg", oldHeadimg, this.headimg);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (this.phone != phone) {
			String oldPhone = this.phone;
			this.phone = phone;
			this.triggerAttributeChangeListener("phone", oldPhone, this.phone);
		}
	}

	public String getOwncode() {
		return owncode;
	}

	public void setOwncode(String owncode) {
		if (this.owncode != owncode) {
			String oldOwncode = this.owncode;
			this.owncode = owncode;
			this.triggerAttributeChangeListener("owncode", oldOwncode, this.owncode);
		}
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		if (this.agreement != agreement) {
			String oldAgreement = this.agreement;
			this.agreement = agreement;
			this.triggerAttributeChangeListener("agreement", oldAgreement, this.agreement);
		}
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		if (this.statement != statement) {
			String oldStatement = this.statement;
			this.statement = statement;
			this.triggerAttributeChangeListener("statement", oldStatement, this.statement);
		}
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		if (this.money != money) {
			String oldMoney = this.money;
			this.money = money;
			this.triggerAttributeChangeListener("money", oldMoney, this.money);
		}
	}

	@Override
	public boolean parserJson(String body) {
		boolean result = false;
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
							// Only these seven lowercased names match; a key such as "authCode"
							// reaches authCode after lowercasing to "authcode", and status or
							// message keys in this object are ignored.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
							} 
							if (TextUtils.equals(key, "headimg")) {
								headimg = value.toString();
							} 
							if (TextUtils.equals(key, "phone")) {
								phone = value.toString();
							} 
							if (TextUtils.equals(key, "owncode")) {
								owncode = value.toString();
							} 
							if (TextUtils.equals(key, "agreement")) {
								agreement = value.toString();
							} 
							if (TextUtils.equals(key, "statement")) {
								statement = value.toString();
							} 
							if (TextUtils.equals(key, "money")) {
								money = value.toString();
							} 
						}
					}
				}
				// Set only after all keys have been walked; a JSONException ends parsing with
				// false, but fields set before it remain.
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}

}

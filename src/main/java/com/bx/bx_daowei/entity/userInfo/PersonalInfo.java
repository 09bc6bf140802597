package com.bx.bx_daowei.entity.userInfo;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器网络请求实体
 *
 * 包名    com.bx.bx_daowei.entity.userInfo
 */
public class PersonalInfo extends ServiceBaseEntity {

	/**
	 * 用户真实姓名
	 */
	private String realname = "";
	/**
	 * 用户手机号码
	 */
	private String phone = "";
	/**
	 * 用户头像
	 */
	private String headimg = "";
	/**
	 * 用户的邀请码
	 */
	private String owncode = "";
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
	 * 身份级别标记
	 */
	private int flag = 0;
	/**
	 * 招募地址
	 */
	private String shareurk = "";
	/**
	 * 收益
	 */
	private String money = "";
	/**
	 * 分享地址
	 */
	private String shareurl = "";
	/**
	 * 我的引荐人
	 */
	private String replayname = "";
	/**
	 * 用户身份标识
	 */
	private int showflag = 1;
	/**
	 * 用户实体构造
	 */
	public PersonalInfo() {
		// Although this extends ServiceBaseEntity, its parserJson reads only the user fields
		// declared here and never sets status or message.
		super();
	}
	/**
	 * 用户真实姓名
	 * 返回值是 String 类型的 realname。
	 *
	 * @return 返回用户真实姓名。
	 * 		String 类型的 realname
	 */
	public String getRealname() {
		return realname;
	}
	/**
	 * 用户真实姓名
	 *
	 * @param realname
	 *     String 类型的 realname
	 */
	public void setRealname(String realname) {
		// Listeners fire only when the stored reference changes. The old value is captured first
		// so the listener gets both old and new.
		if (this.realname != realname) {
			String oldValue = this.realname;
			this.realname = realname;
			triggerAttributeChangeListener("realname", oldValue, this.realname);
		}
	}

	/**
	 * 用户手机号码
	 * 返回值是 String 类型的 phone。
	 *
	 * @return 返回用户手机号码。
	 * 		String 类型的 phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * 用户手机号码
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

	/**
	 * 用户头像
	 * 返回值是 String 类型的 headimg。
	 *
	 * @return 返回用户头像。
	 * 		String 类型的 headimg
	 */
	public String getHeadimg() {
		return headimg;
	}
	/**
	 * 用户头像
	 *
	 * @param headimg
	 *     String 类型的 headimg
	 */
	public void setHeadimg(String headimg) {
		if (this.headimg != headimg) {
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", oldValue, this.headimg);
		}
	}

	/**
	 * 用户的邀请码
	 * 返回值是 String 类型的 owncode。
	 *
	 * @return 返回用户的邀请码。
	 * 		String 类型的 owncode
	 */
	public String getOwncode() {
		return owncode;
	}
	/**
	 * 用户的邀请码
	 *
	 * @param owncode
	 *     String 类型的 owncode
	 */
	public void setOwncode(String owncode) {
		if (this.owncode != owncode) {
			String oldValue = this.owncode;
			this.owncode = owncode;
			triggerAttributeChangeListener("owncode", oldValue, this.owncode);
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
	 * 身份级别标记
	 * 返回值是 int 类型的 flag。
	 *
	 * @return 返回身份级别标记。
	 * 		int 类型的 flag
	 */
	public int getFlag() {
		return flag;
	}
	/**
	 * 身份级别标记
	 *
	 * @param flag
	 *     int 类型的 flag
	 */
	public void setFlag(int flag) {
		// int values are compared by value, so repeating the current flag does not notify.
		if (this.flag != flag) {
			int oldValue = this.flag;
			this.flag = flag;
			triggerAttributeChangeListener("flag", oldValue, this.flag);
		}
	}

	/**
	 * 招募地址
	 * 返回值是 String 类型的 shareurk。
	 *
	 * @return 返回招募地址。
	 * 		String 类型的 shareurk
	 */
	public String getShareurk() {
		return shareurk;
	}
	/**
	 * 招募地址
	 *
	 * @param shareurk
	 *     String 类型的 shareurk
	 */
	public void setShareurk(String shareurk) {
		if (this.shareurk != shareurk) {
			String oldValue = this.shareurk;
			this.shareurk = shareurk;
			triggerAttributeChangeListener("shareurk", oldValue, this.shareurk);
		}
	}

	/**
	 * 收益
	 * 返回值是 String 类型的 money。
	 *
	 * @return 返回收益。
	 * 		String 类型的 money
	 */
	public String getMoney() {
		return money;
	}
	/**
	 * 收益
	 *
	 * @param money
	 *     String 类型的 money
	 */
	public void setMoney(String money) {
		if (this.money != money) {
			String oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", oldValue, this.money);
		}
	}

	/**
	 * 分享地址
	 * 返回值是 String 类型的 shareurl。
	 *
	 * @return 返回分享地址。
	 * 		String 类型的 shareurl
	 */
	public String getShareurl() {
		return shareurl;
	}
	/**
	 * 分享地址
	 *
	 * @param shareurl
	 *     String 类型的 shareurl
	 */
	public void setShareurl(String shareurl) {
		if (this.shareurl != shareurl) {
			String oldValue = this.shareurl;
			this.shareurl = shareurl;
			triggerAttributeChangeListener("shareurl", oldValue, this.shareurl);
		}
	}

	/**
	 * 我的引荐人
	 * 返回值是 String 类型的 replayname。
	 *
	 * @return 返回我的引荐人。
	 * 		String 类型的 replayname
	 */
	public String getReplayname() {
		return replayname;
	}
	/**
	 * 我的引荐人
	 *
	 * @param replayname
	 *     String 类型的 replayname
	 */
	public void setReplayname(String replayname) {
		if (this.replayname != replayname) {
			String oldValue = this.replayname;
			this.replayname = replayname;
			triggerAttributeChangeListener("replayname", oldValue, this.replayname);
		}
	}

	/**
	 * 用户身份标识
	 * 返回值是 int 类型的 showflag。
	 *
	 * @return 返回用户身份标识。
	 * 		int 类型的 showflag
	 */
	public int getShowflag() {
		return showflag;
	}
	/**
	 * 用户身份标识
	 *
	 * @param showflag
	 *     int 类型的 showflag
	 */
	public void setShowflag(int showflag) {
		if (this.showflag != showflag) {
			int oldValue = this.showflag;
			this.showflag = showflag;
			triggerAttributeChangeListener("showflag", oldValue, this.showflag);
		}
	}



	/**
	 * Null or empty input returns false without parsing. Malformed JSON is logged and returns
	 * false.
	 */
	@Override
	public boolean parserJson(String jsonString) {
		boolean returnValue = false;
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

	/**
	 * Merges the present keys into this object by direct assignment, so listeners are not
	 * notified. Keys that are absent or JSON null leave fields unchanged, which keeps defaults
	 * such as showflag 1 or values from an earlier parse. Unknown keys are ignored.
	 */
	@Override
	public boolean parserJson(JSONObject json) {
		boolean returnValue = false;
		if (json != null) {
			try {
				for (Iterator it = json.keys(); it.hasNext();) {
					String key = "", value = "";
					key = it.next().toString();
					if (!json.isNull(key)) {
						Object object =  json.get(key);
						if (object != null) {
							// Keys are trimmed and lowercased before matching, so every literal
							// below must stay lowercase. "RealName" matches "realname".
							key = key.trim().toLowerCase();
							// Numbers and booleans are stored as their text, so "money":12.5
							// becomes "12.5".
							value =  object.toString();
							if (TextUtils.equals(key, "realname")) {
								realname = value;
							}
							if (TextUtils.equals(key, "phone")) {
								phone = value;
							}
							if (TextUtils.equals(key, "headimg")) {
								headimg = value;
							}
							if (TextUtils.equals(key, "owncode")) {
								owncode = value;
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
							if (TextUtils.equals(key, "flag")) {
								// Accepts 3 or "3". A non-integer such as 3.0 or "" throws
								// NumberFormatException, which escapes this method because only
								// JSONException is caught. Fields read before it stay changed.
								flag = Integer.parseInt(value);
							}
							// "shareurk" and "shareurl" are separate keys filling separate fields.
							// A response carrying only one leaves the other at its current value.
							if (TextUtils.equals(key, "shareurk")) {
								shareurk = value;
							}
							if (TextUtils.equals(key, "money")) {
								money = value;
							}
							if (TextUtils.equals(key, "shareurl")) {
								shareurl = value;
							}
							if (TextUtils.equals(key, "replayname")) {
								replayname = value;
							}
							if (TextUtils.equals(key, "showflag")) {
								// Integer parsing works the same as for flag. A missing or null
								// "showflag" keeps the default 1.
								showflag = Integer.parseInt(value);
							}
						}
					}
				}
				// Reached only if every present key was handled. A parse failure on flag or
				// showflag leaves the method before this point.
				returnValue = true;
			} catch (JSONException e) {
				// 解析出错时返回 false
			}
		}
		return returnValue;
	}

}

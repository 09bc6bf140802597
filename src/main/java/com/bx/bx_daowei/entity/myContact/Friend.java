/*
 * Holds one friend's profile fields and fills them from a server JSON object. Its setters notify
 * attribute-change listeners on the base entity. parserJson(String) turns the text into a
 * JSONObject and hands it to parserJson(JSONObject), which copies matching keys straight into the
 * fields without firing listeners.
 */
package com.bx.bx_daowei.entity.myContact;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友实体类
 */
public class Friend extends ServiceBaseEntity {
	private String realname ;
	private String fid;
	private String headimg;
	private String phone;
	private int flag;
	/**
	 * Only fid is set here; realname, headimg and phone stay null, unlike the no-argument
	 * constructor, which sets them to empty strings.
	 */
	public Friend(String fid){
		super();
		this.fid = fid;
	}
	public Friend() {
		super();
		realname = "";
		fid = "";
		headimg = "";
		phone = "";
		flag = 0 ;
	}
	
	public String getRealname() {
		return realname;
	}
	/**
	 * Each setter below fires the listener with the field name, the old value and the new value,
	 * but only when the new value is not the same reference as the stored one.
	 */
	public void setRealname(String realname) {
		if(this.realname != realname){
			String oldValue = this.realname;
			this.realname = realname;
			triggerAttributeChangeListener("realname", oldValue, this.realname);
		}
	}
	
	
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		if(this.fid != fid){
			String oldValue = this.fid;
			this.fid = fid;
			triggerAttributeChangeListener("fid", oldValue, this.fid);
		}
	}
	
	
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		if(this.headimg != headimg){
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", oldValue, this.headimg);
		}
	}
	
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		if(this.phone != phone){
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
	}
	
	
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		if(this.flag != flag){
			int oldValue = this.flag;
			this.flag = flag;
			triggerAttributeChangeListener("flag", oldValue, this.flag);
		}
	}

	@Override
	public boolean parserJson(String jsonString) {
		// Returns false for null or empty text, or text that JSONObject cannot parse; otherwise it
		// returns the object parser's result.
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
	/**
	 * 根据实体json解析 service返回的数据
	 */
	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> it = json.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					// isNull is true both for an absent key and for an explicit JSON null, so a
					// null value leaves the field as it was.
					if (json.isNull(key)) {
						continue;
					}
					Object obj = json.get(key);
					if (obj == null) {
						continue;
					}
					// Keys match without regard to case or surrounding spaces, so " RealName "
					// becomes "realname"; keys not listed below are ignored.
					key = key.trim().toLowerCase();
					
					if(TextUtils.equals(key,"realname")){
						realname = obj.toString();
					}
					if(TextUtils.equals(key,"fid")){
						fid = obj.toString();
					}
					if(TextUtils.equals(key,"headimg")){
						headimg = obj.toString();
					}
					if(TextUtils.equals(key,"phone")){
						phone = obj.toString();
					}
					if(TextUtils.equals(key,"flag")){
						// Both a JSON number and a numeric string work because both go through
						// toString, so 2 or "2" gives flag 2.
						flag = Integer.parseInt(obj.toString()) ;
					}
				}
				// Reached only when every key was read; a JSONException part way through returns
				// false but keeps the fields already assigned.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
	
	
	
}

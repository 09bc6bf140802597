/*
 * Request body for adding or removing a friend, sent under action code "1002002" with the friend
 * id fid and an integer flag. As with the other client entities, getHttpParams serialises
 * getJson's four fields and encodes them with BxDes when encoding is enabled. It then sends them
 * as the one parameter "bxjson". parserJson reads the same keys back case-insensitively. Each
 * setter notifies attribute-change listeners with the old and the new value.
 */
package com.bx.bx_daowei.entity.addMain;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加（解除）朋友
 *
 */
public class AddFriendInfoClient extends ClientBaseEntity {

    public AddFriendInfoClient() {
        action = "1002002";
        authCode = "";
        // Until the setters run, a request carries empty strings and flag 0.
        flag = 0;
        fid = "";
    }

    /***登陆信息*/
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String oValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oValue, this.authCode);
        }
    }

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        // Ints compare by value, so setting the same flag twice fires the listener only the first
        // time.
        if (this.flag != flag) {
            int oValue = this.flag;
            this.flag = flag;
            triggerAttributeChangeListener("flag", oValue, this.flag);
        }
    }

    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        // Strings compare by reference here, so the listener fires for any different String
        // object.
        if (this.fid != fid) {
            String oValue = this.fid;
            this.fid = fid;
            triggerAttributeChangeListener("fid", oValue, this.fid);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        String json = getJsonString();
        // No JSON means no params: callers get null rather than an empty request.
        if (TextUtils.isEmpty(json))
            return null;
        String jsonStr = null;
        try {
            if (BxDes.getSingleton().isEnable())
                jsonStr = BxDes.getSingleton().encode(json);
            else
                jsonStr = json;
        } catch (Exception e) {
            // On an encoding failure jsonStr stays null and is still put under "bxjson".
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", jsonStr);
        return params;
    }

    @Override
    public String getJsonString() {
        try {
            JSONObject json = getJson();
            return json == null ? "" : json.toString();
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public JSONObject getJson() {
        try {
            JSONObject json = null;
            json = new JSONObject();
            json.put("action", this.action);
            json.put("authCode", authCode);
            // flag is written as a JSON number, not a string.
            json.put("flag", flag);
            json.put("fid", fid);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean parserJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        if (json != null) {
            try {
                Iterator ir = json.keys();
                while (ir.hasNext()) {
                    String name = ir.next().toString();
                    if (json.isNull(name))
                        continue;
                    Object oValue = json.get(name);
                    if (oValue == null)
                        continue;

                    // Keys are trimmed and lowercased first, so "authCode" in the input lands on
                    // the "authcode" branch.
                    name = name.trim().toLowerCase();

                    if (TextUtils.equals(name, "action")) {
                        this.action = oValue.toString();
                    }

                    if (TextUtils.equals(name, "authcode")) {
                        this.authCode = oValue.toString();
                    }

                    if (TextUtils.equals(name, "flag")) {
                        // The value goes through toString, so both 1 and "1" give 1; a non-numeric
                        // value throws NumberFormatException, which the JSONException handler does
                        // not catch.
                        this.flag = Integer.parseInt(oValue.toString());
                    }

                    if (TextUtils.equals(name, "fid")) {
                        this.fid = oValue.toString();
                    }
                }
                // true means the object was walked, not that any known key was found; a
                // JSONException returns false and keeps the fields read so far.
                return true;
            } catch (JSONException e) {

            }

        }
        return false;
    }
}

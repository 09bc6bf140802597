/*
 * Parses the server's reply to an add-friend request into status and message. Both start as
 * failure defaults and are replaced only by values found in the reply.
 */
package com.bx.bx_daowei.entity.addFriend;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 服务器返回添加朋友的状态
 */
public class AddFriendByCodeInfoService extends ServiceBaseEntity {

    public AddFriendByCodeInfoService() {
        status = "4002004";
        message = "添加失败";
    }

    @Override
    public boolean parserJson(String json) {
        // Empty input, or text that is not a JSON object, returns false and leaves the defaults in
        // place.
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

                    // Keys are trimmed and lowercased first, so " Status" and "STATUS" both match.
                    name = name.trim().toLowerCase();

                    if (TextUtils.equals(name, "status")) {
                        this.status = oValue.toString();
                    }
                    if (TextUtils.equals(name, "message")) {
                        this.message = oValue.toString();
                    }
                }
                // True only means the object was walked without a JSONException; it stays true
                // when neither key is present.
                return true;
            } catch (JSONException e) {

            }

        }
        return false;
    }
}

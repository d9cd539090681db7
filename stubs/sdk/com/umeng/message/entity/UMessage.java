// Stand-in for Umeng's UMessage: reads a push message's JSON; its "extra" object becomes the field
// extra (key to string value), null when the message has none.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    /**
     * Only extra is read, unlike Umeng's UMessage, which also fills title and text.
     */
    public UMessage(JSONObject json) throws JSONException {
        JSONObject object = json.optJSONObject("extra");
        if (object != null) {
            extra = new LinkedHashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, object.getString(key));
            }
        }
    }
}

// Stand-in for Firebase's push message (the push server can't be had): the sender from the "from"
// extra, and every other extra as the data entries.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_FROM = "from";

    private final String from;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras == null ? null : extras.getString(KEY_FROM);
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!KEY_FROM.equals(key) && value != null) {
                    data.put(key, value.toString());
                }
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}

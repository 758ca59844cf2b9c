// Stand-in for the deltaDNA SDK's parameter set (not served): ordered key/value pairs of an event.
package com.deltadna.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Params {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized Params put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}

// Stand-in for the deltaDNA SDK's event (not served): a named set of parameters, built by chained
// putParam calls.
package com.deltadna.android.sdk;

public class Event<E extends Event<E>> {

    private final String name;
    private final Params params;

    public Event(String name) {
        this(name, new Params());
    }

    public Event(String name, Params params) {
        this.name = name;
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public E putParam(String key, Object value) {
        params.put(key, value);
        return (E) this;
    }

    public String getName() {
        return name;
    }

    public Params getParams() {
        return params;
    }
}

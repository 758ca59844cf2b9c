// Stand-in for the deltaDNA SDK's product (not served): the currency spent and the items
// received, held as parameters of a transaction event.
package com.deltadna.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class Product<T extends Product<T>> {

    private final Params params = new Params();
    private final List<Params> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T setRealCurrency(String type, int amount) {
        params.put("realCurrency", new Params().put("currencyType", type).put("currencyAmount", amount));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addItem(String name, String type, int amount) {
        items.add(new Params().put("name", name).put("type", type).put("amount", amount));
        params.put("items", items);
        return (T) this;
    }

    public Params getParams() {
        return params;
    }
}

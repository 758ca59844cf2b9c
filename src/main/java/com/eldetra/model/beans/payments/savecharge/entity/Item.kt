/*
 * Maps one JSON line item; price and quantity are kept as strings, so any arithmetic needs the
 * caller to parse them first.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Item {

    @Expose
    @SerializedName("price")
    var price: String? = null

    @Expose
    @SerializedName("quantity")
    var quantity: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

}

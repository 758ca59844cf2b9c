/*
 * Carries fifteen numbered custom fields as a flat JSON object, each a nullable string under the
 * key that matches its property name. Keys missing from the input leave their property null, and
 * Gson's defaults skip null properties on output, so only the fields a caller sets end up in the
 * JSON.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are independent: nothing here checks that they are filled in order or that any one of
 * them is present.
 */
class MerchantDetails {

    @Expose
    @SerializedName("customField1")
    var customField1: String? = null

    @Expose
    @SerializedName("customField2")
    var customField2: String? = null

    @Expose
    @SerializedName("customField3")
    var customField3: String? = null

    @Expose
    @SerializedName("customField4")
    var customField4: String? = null

    @Expose
    @SerializedName("customField5")
    var customField5: String? = null

    @Expose
    @SerializedName("customField6")
    var customField6: String? = null

    @Expose
    @SerializedName("customField7")
    var customField7: String? = null

    @Expose
    @SerializedName("customField8")
    var customField8: String? = null

    @Expose
    @SerializedName("customField9")
    var customField9: String? = null

    @Expose
    @SerializedName("customField10")
    var customField10: String? = null

    @Expose
    @SerializedName("customField11")
    var customField11: String? = null

    @Expose
    @SerializedName("customField12")
    var customField12: String? = null

    @Expose
    @SerializedName("customField13")
    var customField13: String? = null

    @Expose
    @SerializedName("customField14")
    var customField14: String? = null

    @Expose
    @SerializedName("customField15")
    var customField15: String? = null

}

/*
 * Gson maps one ad entry from JSON keys of the same names, and omitted keys keep the defaults:
 * null for the strings and for the percent and fixed objects, zero for begin and end, and false
 * for permanent.
 */
package com.eldetra.model.beans.login.response

import com.google.gson.annotations.SerializedName

data class Ads (
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("begin")
    var begin: Long = 0,
    @SerializedName("end")
    var end: Long = 0,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("sale")
    var sale: String? = null,
    @SerializedName("percent")
    var percent : Percent? = null,
    @SerializedName("fixed")
    var fixed : Fixed? = null,
    @SerializedName("permanent")
    var permanent: Boolean = false



){

}

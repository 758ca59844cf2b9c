/*
 * Attribution fields, where status starts as "ORGANIC" and agency as empty.
 */
package com.eldetra.model.beans.appsflyer

data class AppsFlyerAttr(

        var agency: String = "",

        var campaign: String? = null,

        var mediaSource: String? = null,

        var status: String = "ORGANIC")

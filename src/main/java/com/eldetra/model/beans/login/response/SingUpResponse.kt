/*
 * Holds a sign-up reply that Gson fills from JSON, with each property bound to its wire key by
 * @SerializedName. Every parameter has a default, so keys missing from the reply keep those
 * defaults.
 */
package com.eldetra.model.beans.login.response

import com.eldetra.model.beans.invitecode.ActiveCode
import com.google.gson.annotations.SerializedName

/**
 * The key "directories" fills handbooksVersions. userId defaults to 0, not null, so a reply
 * without user_id reads as 0.
 */
data class SingUpResponse(
    @SerializedName("sid") var sid: String? = null,
    @SerializedName("user_id") var userId: Int? = 0,
    @SerializedName("invite_code") var inviteCode: String? = null,
    @SerializedName("active_code") var activeCode: ActiveCode? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("currency_code") var currencyCode: String? = null,
    @SerializedName("ads") var ads: Ads? = null,
    @SerializedName("directories") var handbooksVersions: HandbooksVersions? = null,
    @SerializedName("client_ip") var clientIp: String? = null
)

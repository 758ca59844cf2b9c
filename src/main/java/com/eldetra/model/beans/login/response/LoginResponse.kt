package com.eldetra.model.beans.login.response

import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.beans.notification.Notification
import com.eldetra.model.beans.upsell.Upsell
import com.google.gson.annotations.SerializedName

/**
 * POJO class for login response.
 */
data class LoginResponse(
    @SerializedName("directories")
    var handbooksVersions: HandbooksVersions? = null,

    @SerializedName("hasDiscount")
    var inviteCodeDiscount: Boolean = false,

    @SerializedName("invite_code")
    var inviteCodeStatus:Int = 0,

    @SerializedName("user_id")
    var userId:Int = 0,

    @SerializedName("country_is_changed")
    var update: Boolean = false,

    @SerializedName("country_code")
    var countryCode: String? = null,

    @SerializedName("client_ip")
    var clientIp: String? = null,

    @SerializedName("active_code")
    var activeCode: ActiveCode? = null,

    @SerializedName("currency_code")
    var currencyCode: String? = null,

    @SerializedName("ads")
    var ads: Ads? = null,

    @SerializedName("sid")
    var sid:String? = null,

    @SerializedName("notifications")
    var notifications: List<Notification>? = null,

    @SerializedName("subscribed")
    var isSubscribed:Boolean = false,

    @SerializedName("upsell")
    var upsell: Upsell? = null,

    @SerializedName("ab_test")
    var abTest: ABTest? = null,

    @SerializedName("account_created")
    var isAccountCreated:Boolean = false,
)

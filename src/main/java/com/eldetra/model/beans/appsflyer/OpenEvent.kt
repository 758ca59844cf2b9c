/*
 * Gson payload for an open event, carrying ad campaign, media source, order id and photo amount
 * under snake_case keys.
 */
package com.eldetra.model.beans.appsflyer

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so they can be set only through the constructor.
 */
data class OpenEvent(
        @SerializedName("ad_campaign")
        private var adCampaign: String? = null,

        @SerializedName("ad_mediasource")
        private var adMediaSource: String? = null,

        @SerializedName("order_id")
        private var orderId: String? = null,

        @SerializedName("photo_amount")
        private var photoAmount: Int = 0)

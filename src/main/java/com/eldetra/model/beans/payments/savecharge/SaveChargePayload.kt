/*
 * Carries the body of a save-and-charge payment request, serialized by Gson with each property
 * written under its SerializedName key. It gathers amount and currency, session and user tokens,
 * merchant and order ids, a checksum and card data into one bean. It also holds nested address,
 * device, user, URL, descriptor, addendum and item objects, and Payment3DRequest holds the whole
 * bean as its payload. Most keys equal the property names, but cardLast4 and upsellType map to
 * snake-case keys. With Gson's default settings, properties left null are left out of the JSON.
 */
package com.eldetra.model.beans.payments.savecharge

import com.eldetra.model.beans.payments.savecharge.entity.Addendums
import com.eldetra.model.beans.payments.savecharge.entity.AmountDetails
import com.eldetra.model.beans.payments.savecharge.entity.BillingAddress
import com.eldetra.model.beans.payments.savecharge.entity.CardData
import com.eldetra.model.beans.payments.savecharge.entity.DeviceDetails
import com.eldetra.model.beans.payments.savecharge.entity.DynamicDescriptor
import com.eldetra.model.beans.payments.savecharge.entity.Item
import com.eldetra.model.beans.payments.savecharge.entity.MerchantDetails
import com.eldetra.model.beans.payments.savecharge.entity.ShippingAddress
import com.eldetra.model.beans.payments.savecharge.entity.UrlDetails
import com.eldetra.model.beans.payments.savecharge.entity.UserDetails
import com.eldetra.model.beans.payments.savecharge.entity.UserPaymentOption
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var starting at null, so a caller builds the request by setting
 * only the fields the call needs. The class checks nothing about which fields are set or how they
 * relate, such as whether amount agrees with amountDetails or items.
 */
class SaveChargePayload {

    /**
     * addendums
     */
    @SerializedName("addendums")
    @Expose
    var addendums: Addendums? = null

    /**
     * amount
     */
    @SerializedName("amount")
    @Expose
    var amount: String? = null

    /**
     * userTokenId
     */
    @SerializedName("userTokenId")
    @Expose
    var userTokenId: String? = null

    /**
     * clientUniqueId
     */
    @SerializedName("clientUniqueId")
    @Expose
    var clientUniqueId: String? = null

    /**
     * clientRequestId
     */
    @SerializedName("clientRequestId")
    @Expose
    var clientRequestId: String? = null

    /**
     * billingAddress
     */
    @SerializedName("billingAddress")
    @Expose
    var billingAddress: BillingAddress? = null

    /**
     * urlDetails
     */
    @SerializedName("urlDetails")
    @Expose
    var urlDetails: UrlDetails? = null

    /**
     * amountDetails
     */
    @SerializedName("amountDetails")
    @Expose
    var amountDetails: AmountDetails? = null

    /**
     * sessionToken
     */
    @SerializedName("sessionToken")
    @Expose
    var sessionToken: String? = null

    /**
     * cardData
     */
    @SerializedName("cardData")
    @Expose
    var cardData: CardData? = null

    /**
     * timeStamp
     */
    @SerializedName("timeStamp")
    @Expose
    var timeStamp: String? = null

    /**
     * merchantSiteId
     */
    @SerializedName("merchantSiteId")
    @Expose
    var merchantSiteId: String? = null

    /**
     * userPaymentOption
     */
    @SerializedName("userPaymentOption")
    @Expose
    var userPaymentOption: UserPaymentOption? = null

    /**
     * merchantId
     */
    @SerializedName("merchantId")
    @Expose
    var merchantId: String? = null

    /**
     * dynamicDescriptor
     */
    @SerializedName("dynamicDescriptor")
    @Expose
    var dynamicDescriptor: DynamicDescriptor? = null

    /**
     * orderId
     */
    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

    /**
     * checksum
     */
    @SerializedName("checksum")
    @Expose
    var checksum: String? = null

    /**
     * email
     */
    @SerializedName("email")
    @Expose
    var email: String? = null

    /**
     * shippingAddress
     */
    @SerializedName("shippingAddress")
    @Expose
    var shippingAddress: ShippingAddress? = null

    /**
     * currency
     */
    @SerializedName("currency")
    @Expose
    var currency: String? = null

    /**
     * deviceDetails
     */
    @SerializedName("deviceDetails")
    @Expose
    var deviceDetails: DeviceDetails? = null


    /**
     * userDetails
     */
    @SerializedName("userDetails")
    @Expose
    var userDetails: UserDetails? = null


    /**
     * items
     */
    @SerializedName("items")
    @Expose
    var items: List<Item>? = null

    /**
     * merchantDetails
     */
    @SerializedName("merchantDetails")
    @Expose
    var merchantDetails: MerchantDetails? = null
    /**
     * Flag kept as a String rather than a Boolean, so it is written to JSON as whatever text the
     * caller sets, quoted, not as true or false.
     */
    @SerializedName("isPartialApproval")
    @Expose
    var isPartialApproval: String? = null

    /**
     * Same text-flag pattern as isPartialApproval, and leaving it null drops the key from the
     * request under Gson's default null handling.
     */
    @SerializedName("isRebilling")
    @Expose
    var isRebilling: String? = null

    /**
     * transactionType
     */
    @SerializedName("transactionType")
    @Expose
    var transactionType: String? = null

    /**
     * card_last4
     */
    @SerializedName("card_last4")
    @Expose
    var cardLast4: String? = null

    /**
     * Sent under the snake-case key upsell_type, like card_last4 above, while the neighbouring
     * fields use camel-case keys.
     */
    @SerializedName("upsell_type")
    @Expose
    var upsellType: String? = null
}

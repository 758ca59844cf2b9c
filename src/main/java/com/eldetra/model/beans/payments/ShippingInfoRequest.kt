/*
 * Gson maps this request to sid, order_id and info keys; only shippingInfo has no default.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

data class ShippingInfoRequest(

		@SerializedName ("sid" )
		var sid: String? = null,

		@SerializedName ("order_id" )
		var orderId: String? = null,

		@SerializedName ("info" )
		var shippingInfo: ShippingInfo

)

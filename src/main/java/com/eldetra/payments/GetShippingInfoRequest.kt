package com.eldetra.payments

import android.content.Context
import com.eldetra.model.UserData
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.ShippingInfoRequest

object GetShippingInfoRequest {

    /**
     * Sends the shipping form of the order under the stored session id.
     */
    fun execute(context: Context, shippingInfo: ShippingInfo, orderId: String?, userData: UserData): ShippingInfoRequest {
        return ShippingInfoRequest(userData.userSId, orderId, shippingInfo)
    }
}

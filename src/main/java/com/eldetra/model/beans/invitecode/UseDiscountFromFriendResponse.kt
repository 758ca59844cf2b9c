/*
 * Gson target wrapping an ActiveCode, which stays null when active_code is absent.
 */
package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

data class UseDiscountFromFriendResponse(
    @SerializedName("active_code")
    var activeCode: ActiveCode? = null
)

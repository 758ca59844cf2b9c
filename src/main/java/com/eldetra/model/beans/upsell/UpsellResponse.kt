/*
 * Response wrapper whose upsell stays null when the JSON lacks that key.
 */
package com.eldetra.model.beans.upsell

import com.google.gson.annotations.SerializedName

data class UpsellResponse(@SerializedName("upsell") var upsell: Upsell? = null)

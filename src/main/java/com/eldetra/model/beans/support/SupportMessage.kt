/*
 * Pairs an sid with a nullable SupportInfo for Gson serialization.
 */
package com.eldetra.model.beans.support

import com.google.gson.annotations.SerializedName

data class SupportMessage(@SerializedName("sid") var sid: String? = null, @SerializedName("info") var info: SupportInfo? = null)

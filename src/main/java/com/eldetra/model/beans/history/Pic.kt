/*
 * One ordered picture: its URL and copy count, which defaults to one.
 */
package com.eldetra.model.beans.history

import com.google.gson.annotations.SerializedName

data class Pic(
        @SerializedName("url")
        var url:String = "",

        @SerializedName("copies")
        var copies:Int = 1
)

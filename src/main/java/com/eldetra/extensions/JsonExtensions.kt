/*
 * Round-trips any object through Gson into a JsonObject, and rewrites JSON text so "data" swaps
 * between null and {}, and a null "message" becomes "".
 */
package com.eldetra.extensions

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

val Any.jsonObject: JsonObject
    get() {
        val gson = Gson()
        val json = gson.toJson(this)
        // asJsonObject throws when the value serializes to a non-object, such as a list or string.
        return gson.fromJson(json, JsonElement::class.java).asJsonObject
    }

fun String.replaceJsonNullToEmpty(): String = replace("\"data\":null", "\"data\":{}")

fun String.replaceJsonEmptyToNull(): String = replace("\"data\":\\{\\}".toRegex(), "\"data\":null")

fun String.replaceNullMessageToEmpty(): String = replace("\"message\":null", "\"message\":\"\"")

/*
 * Converts Transformation values to and from JSON with Gson so Room can keep them in a text
 * column. Each call builds a new Gson instance.
 */
package com.eldetra.model.database

import android.arch.persistence.room.TypeConverter
import com.eldetra.ui.views.krop.Transformation
import com.google.gson.Gson
import timber.log.Timber

class DataTypeConverter {

    @TypeConverter
    fun toTransformation(string: String): Transformation? {
        val value = Gson().fromJson<Transformation>(string, Transformation::class.java)
        Timber.d("value=$value")
        return value
    }

    /**
     * A null transformation becomes the JSON text null, not SQL NULL, and reading that text back
     * yields null again.
     */
    @TypeConverter
    fun fromTransformation(transformation: Transformation?): String {
        val gson = Gson()
        val json = gson.toJson(transformation, Transformation::class.java)
        return json
    }
}

package com.eldetra.model.constants

import java.util.Locale

/**
 * Every ISO country code with its name in the device language, ordered by name. It fills the
 * country spinner until the shipping handbook's own list replaces it.
 */
object CountryData {
    val list: Map<String, String> = Locale.getISOCountries()
        .map { it to Locale("", it).displayCountry }
        .sortedBy { it.second }
        .toMap()
}

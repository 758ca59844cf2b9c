/*
 * Holds the injected user data, REST API, helpers and a field-injected Gson; the class declares no
 * behaviour of its own.
 */
package com.eldetra.services

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.rest.RestApi
import com.google.gson.Gson

import javax.inject.Inject

class LimitedOfferService @Inject constructor(private val userData: UserData, private val api: RestApi, private val helpers: WallpicsHelpers) {

    @Inject
    lateinit var gson: Gson
}

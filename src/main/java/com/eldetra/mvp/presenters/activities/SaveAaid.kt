/*
 * Reads the device advertising ID and stores it in the presenter's user data.
 */
package com.eldetra.mvp.presenters.activities

import com.google.android.gms.ads.identifier.AdvertisingIdClient

fun SplashPresenterImpl.saveAaid() {
    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
    val aaid = adInfo.id

    userData.saveAAID(aaid)

}

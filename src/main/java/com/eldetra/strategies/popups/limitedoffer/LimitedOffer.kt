/*
 * Plain holder for what a limited-offer popup shows: image and colour resource IDs, texts and a
 * countdown duration.
 */
package com.eldetra.strategies.popups.limitedoffer

import android.text.Spannable

data class LimitedOffer (

    var image: Int,
    var name: String,
    var description: Spannable,
    var headerColor : Int,
    var priceColor : Int,
    var time: Long,

    var acceptOfferText : String,
    var cancelOfferText : String,

    var timerRunningOutColor : Int,
    var timerRunningOutBackgroundColor : Int
)

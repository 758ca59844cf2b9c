/*
 * Sends named analytics events through the AppsFlyer SDK singleton. Each wrapper passes its
 * event-name constant to appsFlyerEvent with a map holding the client version under
 * AF_CLIENT_VERSION. The purchase event adds currency, revenue, quantity, receipt id and order id
 * to that map. The constants are the event names and map keys shared by these wrappers.
 */
package com.eldetra.extensions

import android.content.Context
import com.appsflyer.AppsFlyerLib

const val AF_OPEN = "af_open"
const val AF_FIRST_OPEN = "af_first_open"
const val AF_CURRENCY = "af_currency"
const val AF_REVENUE = "af_revenue"
const val AF_QUANTITY = "af_quantity"
const val AF_RECEIPT_ID = "af_receipt_id"
const val AF_PHOTO_ADDED = "af_photo_added"
const val AF_ORDER_ID = "af_order_id"
const val AF_CLIENT_VERSION = "af_client_version"
const val AF_ORDER_DETAILS_OPEN = "af_order_details_open"
const val AF_SHIPPING_PAGE_OPEN = "af_shipping_page_open"
const val AF_BILLING_PAGE_OPEN = "af_billing_page_open"
const val AF_PURCHASE_COMPLETED = "af_purchase_completed"

/**
 * eventValues may be null and is handed to trackEvent unchanged, together with this context.
 */
fun Context.appsFlyerEvent(eventName: String, eventValues: Map<String, Any>?) {
    AppsFlyerLib.getInstance().trackEvent(this, eventName, eventValues)
}

fun Context.appsFlyerFirstOpenEvent(){
    // The version string is a literal repeated in every wrapper, so changing it means editing each
    // call.
    appsFlyerEvent(AF_FIRST_OPEN, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerOpenEvent(){
    appsFlyerEvent(AF_OPEN, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerPhotoAdded(){
    appsFlyerEvent(AF_PHOTO_ADDED, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerOrderDetailsOpen(){
    appsFlyerEvent(AF_ORDER_DETAILS_OPEN, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerShippingOpen(){
    appsFlyerEvent(AF_SHIPPING_PAGE_OPEN, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerBillingOpen(){
    appsFlyerEvent(AF_BILLING_PAGE_OPEN, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

fun Context.appsFlyerPurchaseCompleted(){
    appsFlyerEvent(AF_PURCHASE_COMPLETED, hashMapOf(Pair(AF_CLIENT_VERSION, "2.4.0")))
}

/**
 * Sends a purchase event to AppsFlyer.
 *
 * @receiver Context
 * @param currency String
 * @param revenue Float
 * @param quantity Int
 * @param receiptId String
 * @param orderId String
 */
fun Context.appsFlyerPurchaseEvent(currency:String, revenue:Float, quantity:Int, receiptId:String, orderId:String) {
    // This event name is a literal rather than a constant. Because the map's values are typed Any,
    // revenue stays a Float and quantity an Int.
    appsFlyerEvent("af_purchase", hashMapOf(Pair(AF_CURRENCY, currency), Pair(AF_REVENUE, revenue),
            Pair(AF_QUANTITY, quantity), Pair(AF_RECEIPT_ID, receiptId), Pair(AF_ORDER_ID, orderId), Pair(AF_CLIENT_VERSION, "2.4.0")))
}

/*
 * Describes the backend HTTP API for Retrofit: each method binds one companion path constant to a
 * request body type, and RestClient builds the proxies. Methods returning Call run only when the
 * caller invokes execute or enqueue. Single methods send their request on subscription, which
 * needs the RxJava2 adapter that RestClient adds to every proxy except the Instagram one.
 */
package com.eldetra.rest

import com.eldetra.model.beans.Request
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.appsflyer.OpenEventRequest
import com.eldetra.model.beans.handbooks.HandbookRequest
import com.eldetra.model.beans.history.OrderHistoryRequest
import com.eldetra.model.beans.instagram.InstagramResponse
import com.eldetra.model.beans.invitecode.DiscountFromFriendsRequest
import com.eldetra.model.beans.invitecode.InviteCodeRequest
import com.eldetra.model.beans.invitecode.RemoveCodeRequest
import com.eldetra.model.beans.invitecode.UseFriendDiscountRequest
import com.eldetra.model.beans.login.request.LoginRequest
import com.eldetra.model.beans.login.request.SingUpRequest
import com.eldetra.model.beans.notification.NotificationConfirmRequest
import com.eldetra.model.beans.payments.OrderIdRequest
import com.eldetra.model.beans.payments.PaymentRequest
import com.eldetra.model.beans.payments.PrepareUpsellRequest
import com.eldetra.model.beans.payments.ShippingInfoRequest
import com.eldetra.model.beans.payments.savecharge.Payment3DRequest
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest
import com.eldetra.model.beans.payments.savecharge.SaveChargeSessionTokenRequest
import com.eldetra.model.beans.support.SupportMessage
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface RetrofitService {

    @Multipart
    @POST(UPLOAD_IMAGE)
    fun uploadImage(@Part image: MultipartBody.Part, @Part request: MultipartBody.Part): Single<Response>

    /**
     * The only method the Instagram proxy can run. The path resolves against whichever base built
     * the proxy, so through retrofitService it reaches the backend. A Call runs once; clone it to
     * retry.
     */
    @GET(INSTAGRAM_PHOTOS)
    fun getInstaPhotos(@Query("access_token") accessToken: String, @Query("copies") count: Int): Call<InstagramResponse>

    @Headers(HEADERS)
    @POST(LOGIN)
    fun login(@Body loginRequest: LoginRequest): Call<Response>

    @Headers(HEADERS)
    @POST(SIGN_UP)
    fun singUp(@Body singUpRequest: SingUpRequest): Call<Response>

    @Headers(HEADERS)
    @POST(GET_HANDBOOK)
    fun getHandbook(@Body handbookRequest: HandbookRequest): Call<Response>

    /**
     * Shares HandbookRequest with getHandbook; only the path differs.
     */
    @Headers(HEADERS)
    @POST(GET_REVIEWS)
    fun getReviews(@Body handbookRequest: HandbookRequest): Call<Response>

    @Headers(HEADERS)
    @POST(ORDER_HISTORY)
    fun getOrderHistory(@Body orderHistoryRequest: OrderHistoryRequest): Call<Response>

    /**
     * The adapter's Single emits the decoded Response for a 2xx status and HttpException
     * otherwise. It runs on the subscribing thread unless a scheduler is applied.
     */
    @Headers(HEADERS)
    @POST(NEW_ORDER)
    fun getOrderId(@Body orderIdRequest: OrderIdRequest): Single<Response>

    @Headers(HEADERS)
    @POST(SHIPPING_INFO)
    fun getShippingInfo(@Body shippingInfoRequest: ShippingInfoRequest): Single<Response>

    @Headers(HEADERS)
    @POST(PAY)
    fun sendOrder(@Body paymentRequest: PaymentRequest): Single<Response>

    @Headers(HEADERS)
    @POST(NOTIFICATION_CONFIRM)
    fun sendNotificationConfirm(@Body notificationConfirmRequest: NotificationConfirmRequest): Call<Response>

    @Headers(HEADERS)
    @POST(INVITE_CODE)
    fun sendInviteCode(@Body inviteCodeRequest: InviteCodeRequest): Call<Response>

    @Headers(HEADERS)
    @POST(REMOVE_CODE)
    fun removeCode(@Body removeCodeRequest: RemoveCodeRequest): Call<Response>

    @Headers(HEADERS)
    @POST(DISCOUNT_FROM_FRIENDS)
    fun getDiscountFromFriends(@Body discountFromFriendsRequest: DiscountFromFriendsRequest): Single<Response>

    @Headers(HEADERS)
    @POST(USE_DISCOUNT_FROM_FRIEND)
    fun useDiscountFromFriend(@Body useFriendDiscountRequest: UseFriendDiscountRequest): Single<Response>

    @Headers(HEADERS)
    @POST(SUPPORT)
    fun sendSupportMessage(@Body supportMessage: SupportMessage): Call<Response>

    @Headers(HEADERS)
    @POST(UPSELL)
    fun getUpsell(@Body sid: Request): Call<Response>

    /**
     * Takes the same PaymentRequest as sendOrder but posts to UPSELL_PAY.
     */
    @Headers(HEADERS)
    @POST(UPSELL_PAY)
    fun sendUpsellOrderStripe(@Body paymentRequest: PaymentRequest): Single<Response>

    @Headers(HEADERS)
    @POST(PREPARE_UPSELL)
    fun sendPrepareUpsell(@Body prepareUpsellRequest: PrepareUpsellRequest): Call<Response>

    /**
     * The four event methods share OpenEventRequest and differ only in the business-analytics
     * path.
     */
    @Headers(HEADERS)
    @POST(ORDER_DETAILS_OPENED)
    fun sendOrderDetailsOpened(@Body openEventRequest: OpenEventRequest): Call<Response>

    @Headers(HEADERS)
    @POST(ORDER_SHIPPING_OPENED)
    fun sendOrderShippingOpened(@Body openEventRequest: OpenEventRequest): Call<Response>

    @Headers(HEADERS)
    @POST(ORDER_BILLING_OPENED)
    fun sendOrderBillingOpened(@Body openEventRequest: OpenEventRequest): Call<Response>

    @Headers(HEADERS)
    @POST(USER_VISITED_OPENED)
    fun sendUserVisited(@Body openEventRequest: OpenEventRequest): Call<Response>

    @Headers(HEADERS)
    @POST(SESSION_TOKEN)
    fun getSaveChargeSessionToken(@Body saveChargeSessionTokenRequest: SaveChargeSessionTokenRequest): Single<Response>

    @Headers(HEADERS)
    @POST(DYNAMIC_3D)
    fun sendTempToken(@Body saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response>

    @Headers(HEADERS)
    @POST(PAYMENT_3D)
    fun sendTempTokenAfter3D(@Body payment3DRequest: Payment3DRequest): Single<Response>

    @Headers(HEADERS)
    @POST(UPSELL_DYNAMIC)
    fun sendUpsellOrderSafeCharge(@Body saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response>

    /**
     * The paths are const because annotation arguments must be compile-time constants.
     */
    companion object {

        // Retrofit applies an @Headers Content-Type to the request body. Every method annotated
        // with HEADERS therefore sends its Gson-written body under this media type, not the
        // converter's JSON one.
        const val HEADERS = "Content-Type: application/x-www-form-urlencoded"

        // With no leading slash, a path appends to the base path: base /x/ plus order/new gives
        // /x/order/new, while /order/new would drop /x/.
        const val NEW_ORDER = "order/new"
        const val SHIPPING_INFO = "order/shipping-info"
        const val PAY = "order/pay"
        const val UPLOAD_IMAGE = "order/upload-image"
        const val UPSELL = "order/available-upsell"
        const val UPSELL_PAY = "payment/stripe/upsell"

        const val LOGIN = "login"
        const val SIGN_UP = "sign-up"
        // Resolved against the Instagram base, whose default has no path, so the version segment
        // sits in this constant.
        const val INSTAGRAM_PHOTOS = "v1/users/self/media/recent"

        const val GET_HANDBOOK = "directory/download"
        const val GET_REVIEWS = "directory/reviews"
        const val ORDER_HISTORY = "order/history"
        const val NOTIFICATION_CONFIRM = "notification/confirm"
        const val SUPPORT = "support/request"

        const val INVITE_CODE = "code/use"
        const val REMOVE_CODE = "code/remove"
        const val DISCOUNT_FROM_FRIENDS = "code/discount-from-friends"
        const val USE_DISCOUNT_FROM_FRIEND = "code/use-discount-from-friend"
        const val PREPARE_UPSELL = "upsell/init"

        const val ORDER_DETAILS_OPENED = "business-analytics/event-order-details-opened"
        const val ORDER_SHIPPING_OPENED = "business-analytics/event-order-shipping-opened"
        const val ORDER_BILLING_OPENED = "business-analytics/event-order-billing-opened"
        const val USER_VISITED_OPENED = "business-analytics/event-user-visited"
        const val SESSION_TOKEN = "payment/safecharge/get-session-token"
        const val DYNAMIC_3D = "payment/safecharge/dynamic"
        const val PAYMENT_3D = "payment/safecharge/payment"
        const val UPSELL_DYNAMIC = "payment/safecharge/upsell-dynamic"
    }
}

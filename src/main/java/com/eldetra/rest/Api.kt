/*
 * Declares the app's server operations as one interface, with one method per request type. Each
 * method takes a request object and returns either a Retrofit Call or an RxJava Single wrapping
 * the shared Response type. A Call does nothing until the caller executes or enqueues it, and a
 * Single does nothing until it is subscribed. getUpsell is the only method with no argument and
 * the only one whose result may be null. RestApi, below, implements every method by handing it to
 * RetrofitService.
 */
package com.eldetra.rest

import com.eldetra.model.beans.Response
import com.eldetra.model.beans.appsflyer.OpenEventRequest
import com.eldetra.model.beans.handbooks.HandbookRequest
import com.eldetra.model.beans.history.OrderHistoryRequest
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

interface Api {

    /**
     * Notification, history and invite-code calls return Call, so callers pick synchronous execute
     * or async enqueue themselves.
     */
    fun  sendNotificationConfirm(notificationConfirmRequest: NotificationConfirmRequest): Call<Response>
    fun  getOrderHistory(orderHistoryRequest: OrderHistoryRequest): Call<Response>
    fun sendInviteCode(inviteCodeRequest: InviteCodeRequest): Call<Response>
    fun removeCode(removeCodeRequest: RemoveCodeRequest): Call<Response>
    /**
     * The two friend-discount calls return Single, unlike the other invite-code calls beside them.
     */
    fun getDiscountFromFriends(discountFromFriendsRequest: DiscountFromFriendsRequest): Single<Response>
    fun useDiscountFromFriend(useFriendDiscountRequest: UseFriendDiscountRequest): Single<Response>


    fun getHandbook(handbookRequest: HandbookRequest): Call<Response>
    fun getReviews(handbookRequest: HandbookRequest): Call<Response>

    /**
     * Sign-up and login each take their own request bean and return a Call.
     */
    fun singUp(singUpRequest: SingUpRequest): Call<Response>
    fun login(loginRequest: LoginRequest): Call<Response>


    fun getOrderId(orderIdRequest: OrderIdRequest): Single<Response>
    /**
     * Takes two prebuilt multipart parts, the file and an accompanying request part, rather than a
     * request bean.
     */
    fun uploadImage(file: MultipartBody.Part, request: MultipartBody.Part): Single<Response>

    fun sendOrder(paymentRequest: PaymentRequest): Single<Response>
    /**
     * The Stripe upsell reuses the ordinary PaymentRequest, while the SafeCharge upsell takes a
     * SaveChargePaymentRequest.
     */
    fun sendUpsellOrderStripe(paymentRequest: PaymentRequest): Single<Response>
    fun sendUpsellOrderSafeCharge(saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response>

    fun getShippingInfo(shippingInfoRequest: ShippingInfoRequest): Single<Response>

    fun sendSupportMessage(supportMessage: SupportMessage): Call<Response>

    /**
     * The temp-token, post-3D and session-token calls all return Single and use the savecharge
     * request beans.
     */
    fun sendTempToken(saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response>
    fun sendTempTokenAfter3D(payment3DRequest: Payment3DRequest): Single<Response>
    fun getSaveChargeSessionToken(saveChargeSessionTokenRequest: SaveChargeSessionTokenRequest): Single<Response>

    fun sendOrderDeatilsOpened(orderDetailsOpenedRequest: OpenEventRequest): Call<Response>
    /**
     * Nullable because RestApi returns null when it cannot build the call, so callers must check
     * before executing it.
     */
    fun getUpsell(): Call<Response>?
    fun sendPrepareUpsell(prepareUpsellRequest: PrepareUpsellRequest): Call<Response>

}

/*
 * Implements Api as a thin pass-through. Each method hands its request to the injected
 * RetrofitService and returns the resulting Call or Single without running it. Threading, error
 * handling and reading the Response are left to callers. getUpsell differs from the rest. It
 * builds its own Request from the session id held in the injected UserData. It turns any exception
 * raised while doing so into a null return instead of a failed call.
 */
package com.eldetra.rest

import com.eldetra.model.UserData
import com.eldetra.model.beans.Request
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
import javax.inject.Inject
import okhttp3.MultipartBody
import retrofit2.Call

class RestApi @Inject
/**
 * userData is read only by getUpsell; every other method uses retrofitService alone.
 */
constructor(private val retrofitService: RetrofitService, private var userData: UserData): Api {

    // Call-returning methods give back an unexecuted Call, which can be executed or enqueued only
    // once.
    override fun sendNotificationConfirm(notificationConfirmRequest: NotificationConfirmRequest): Call<Response> {
        return retrofitService.sendNotificationConfirm(notificationConfirmRequest)
    }

    override fun getOrderHistory(orderHistoryRequest: OrderHistoryRequest): Call<Response> {
        return retrofitService.getOrderHistory(orderHistoryRequest)
    }

    override fun sendInviteCode(inviteCodeRequest: InviteCodeRequest): Call<Response> {
        return retrofitService.sendInviteCode(inviteCodeRequest)
    }

    override fun removeCode(removeCodeRequest: RemoveCodeRequest): Call<Response> {
        return retrofitService.removeCode(removeCodeRequest)
    }

    // The request runs on subscription, and network or parsing errors reach the subscriber through
    // onError.
    override fun getDiscountFromFriends(discountFromFriendsRequest: DiscountFromFriendsRequest): Single<Response> {
        return retrofitService.getDiscountFromFriends(discountFromFriendsRequest)
    }

    override fun useDiscountFromFriend(useFriendDiscountRequest: UseFriendDiscountRequest): Single<Response> {
        return retrofitService.useDiscountFromFriend(useFriendDiscountRequest)
    }

    override fun getHandbook(handbookRequest: HandbookRequest): Call<Response> {
        return retrofitService.getHandbook(handbookRequest)
    }

    override fun getReviews(handbookRequest: HandbookRequest): Call<Response> {
        return retrofitService.getReviews(handbookRequest)
    }

    override fun singUp(singUpRequest: SingUpRequest): Call<Response> {
        return retrofitService.singUp(singUpRequest)
    }

    override fun login(loginRequest: LoginRequest): Call<Response> {
        return retrofitService.login(loginRequest)
    }

    override fun getOrderId(orderIdRequest: OrderIdRequest): Single<Response> {
        return  retrofitService.getOrderId(orderIdRequest)
    }

    // Both parts are forwarded in the order received, file first, without inspection or wrapping.
    override fun uploadImage(file: MultipartBody.Part, request: MultipartBody.Part): Single<Response> {
        return retrofitService.uploadImage(file,request)
    }

    // sendOrder and the two upsell senders below differ only in the service method called and, for
    // SafeCharge, the request type.
    override fun sendOrder(paymentRequest: PaymentRequest): Single<Response> {
        return retrofitService.sendOrder(paymentRequest)
    }

    override fun sendUpsellOrderStripe(paymentRequest: PaymentRequest): Single<Response> {
        return retrofitService.sendUpsellOrderStripe(paymentRequest)
    }

    override fun sendUpsellOrderSafeCharge(saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response> {
        return retrofitService.sendUpsellOrderSafeCharge(saveChargePaymentRequest)
    }

    override fun getShippingInfo(shippingInfoRequest: ShippingInfoRequest): Single<Response> {
        return retrofitService.getShippingInfo(shippingInfoRequest)
    }

    override fun sendSupportMessage(supportMessage: SupportMessage): Call<Response> {
        return retrofitService.sendSupportMessage(supportMessage)
    }

    // Uses the same SaveChargePaymentRequest type as sendUpsellOrderSafeCharge, but a different
    // service method.
    override fun sendTempToken(saveChargePaymentRequest: SaveChargePaymentRequest): Single<Response> {
        return retrofitService.sendTempToken(saveChargePaymentRequest)
    }

    // Only the post-3D step takes a Payment3DRequest; the surrounding savecharge calls use their
    // own request types.
    override fun sendTempTokenAfter3D(payment3DRequest: Payment3DRequest): Single<Response> {
        return retrofitService.sendTempTokenAfter3D(payment3DRequest)
    }

    override fun getSaveChargeSessionToken(saveChargeSessionTokenRequest: SaveChargeSessionTokenRequest): Single<Response> {
        return retrofitService.getSaveChargeSessionToken(saveChargeSessionTokenRequest)
    }

    // Forwards to retrofitService.sendOrderDetailsOpened, so the Api-side name and the
    // service-side name are spelled differently.
    override fun sendOrderDeatilsOpened(orderDetailsOpenedRequest: OpenEventRequest): Call<Response> {
        return retrofitService.sendOrderDetailsOpened(orderDetailsOpenedRequest)
    }

    // Returns null when the stored session id is missing, because the !! throws and the catch
    // converts that into null.
    override fun getUpsell(): Call<Response>?{
        try {
            // With a stored session id the Call wraps Request(sid = that id); with userSId null,
            // !! throws NullPointerException before the service is reached.
            return retrofitService.getUpsell(Request(sid = userData.userSId!!))
        }
        catch (ex: Exception){
            return null
        }
    }

    // Unlike getUpsell, this takes a request the caller has already built and never reads
    // userData.
    override fun sendPrepareUpsell(prepareUpsellRequest: PrepareUpsellRequest): Call<Response>{
        return retrofitService.sendPrepareUpsell(prepareUpsellRequest)
    }

}

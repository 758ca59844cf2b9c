/*
 * Presenter that keeps an order history list in step between a server, a local database and a
 * view. onResume subscribes to a database stream of stored orders and pushes each emission,
 * reversed, to the view, and onPause disposes that subscription. updateOrderHistory checks
 * connectivity and starts getOrderHistory in a coroutine. On success, getOrderHistory writes
 * orders and their wallpics into the database, and the stream then refreshes the view. Failures
 * show a dialog only when the request was not the first-time one; otherwise they are only logged.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Handler
import com.eldetra.R
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.UserData
import com.eldetra.model.beans.history.OrderHistoryRequest
import com.eldetra.model.beans.history.OrderHistoryResponse
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.HistoryOrder
import com.eldetra.model.database.entities.Wallpic
import com.eldetra.mvp.views.fragments.OrderHistoryView
import com.eldetra.rest.RestApi
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class OrderHistoryPresenterImpl @Inject constructor(
        private val view: OrderHistoryView)
    : OrderHistoryPresenter {

    /**
     * Last list emitted by the database stream; it starts empty, so checkOrdersSize shows the
     * empty state until onResume delivers data.
     */
    private var orders: List<HistoryOrder>
    /**
     * Kept so onPause can dispose the subscription that onResume opens; each onResume reassigns
     * it.
     */
    private var orderDisposable: Disposable? = null

    @Inject lateinit var context: Context
    @Inject lateinit var api: RestApi
    @Inject lateinit var gson: Gson
    @Inject lateinit var handlerUi: Handler
    @Inject lateinit var userData: UserData
    @Inject lateinit var db: AppDataBase

    init {
        orders = emptyList()
    }

    override fun onViewCreated() {
        // The first fetch passes true, so an offline device or a failed request is logged rather
        // than shown as a dialog.
        checkOrdersSize()
        updateOrderHistory(true)
    }

    override fun updateOrderHistory(firstTime: Boolean) {
        if (isNetworkConnected(context)) {
            async {
                getOrderHistory(firstTime)
            }
        } else {
            // Even offline the spinner is stopped, and only a refresh with firstTime false tells
            // the user there is no connection.
            if (!firstTime)
                view.showNotificationDialog(context.getString(R.string.no_internet_connection))
            else
                Timber.d("No internet Connection To Update Order History")

            view.stopRefreshingAnim()
        }
    }

    private fun checkOrdersSize() {
        if (orders.isNotEmpty())
            view.showRv()
        else
            view.showEmptyRvTv()
    }

    override fun onResume() {
        // Network results reach the view through this stream: each insertAll in getOrderHistory
        // makes it emit again.
        orderDisposable = db.historyOrderDAO().getHistoryOrderFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    orders = it
                    // Stored orders are shown in reverse order
                    Collections.reverse(orders)
                    view.setContentAdapterData(orders)
                    checkOrdersSize()
                })
    }

    override fun onPause() {
        orderDisposable?.dispose()
    }

    /**
     * Runs inside an async block, so every view call is posted through handlerUi rather than made
     * directly.
     */
    suspend fun getOrderHistory(isFirstTimeRequest: Boolean) {
        async {
            // With no session id, nothing is requested and only the spinner is stopped.
            val data = OrderHistoryRequest(userData.userSId ?: run {
                handlerUi.post { view.stopRefreshingAnim() }
                return@async
            })
            // The spinner is stopped before the result is checked, so it stops on success and on
            // every failure branch alike.
            val request = api.getOrderHistory(data).awaitResult()
            handlerUi.post {
                view.stopRefreshingAnim()
            }

            when (request) {
                is Result.Ok -> try {
                    val value = request.value
                    // A parse or insert failure here falls into the catch below; when orders is
                    // null, both inserts are skipped.
                    val historyResponse = gson.fromJson(value.data, OrderHistoryResponse::class.java)
                    historyResponse.orders?.map {
                        // Each order becomes one row that stores the count of its wallpics, not
                        // the wallpics themselves; for example, 3 wallpics store 3, and a null
                        // wallpics list stores null.
                        HistoryOrder(
                                it.orderId,
                                it.date,
                                it.totalPrice,
                                it.finalPrice,
                                it.status,
                                it.wallpics?.size,
                                it.currencyCode) }
                            ?.let { db.historyOrderDAO().insertAll(it.toMutableList()) }

                    // Wallpics are stored in their own table, each tagged with its order's
                    // orderId.
                    historyResponse.orders?.forEach { order ->
                       order.wallpics?.map { Wallpic(it.url, order.orderId, it.copies) }
                                    ?.let { db.wallpicsDAO().insertAll(it) }
                    }
                } catch (e: Exception) {
                    // Every failure branch follows the same rule: a dialog only when this is not
                    // the first-time request, plus a log line.
                    if (!isFirstTimeRequest)
                        handlerUi.post {
                            view.showNotificationDialog(context.getString(R.string.error_general))
                        }
                    Timber.d("Response processing exception " + e)
                }
                is Result.Error -> {
                    if (!isFirstTimeRequest)
                        handlerUi.post {
                            view.showNotificationDialog(context.getString(R.string.error_general))
                        }
                    Timber.d("HTTP error: " + request.response.message())
                }
                is Result.Exception -> {
                    if (!isFirstTimeRequest)
                        handlerUi.post {
                            view.showNotificationDialog(context.getString(R.string.error_general))
                        }
                    Timber.d("Result exception " + request.exception)
                }
                else -> {
                    if (!isFirstTimeRequest)
                        handlerUi.post {
                            view.showNotificationDialog(context.getString(R.string.error_general))
                        }
                    Timber.d("Something went wrong, please try again later.")
                }
            }
        }
    }
}

/*
 * Fills the order history list, where each row shows an order's id, date, status, prices,
 * discount, set count and currency label. Each row then loads that order's wallpics from the
 * database in the background and shows them in a horizontal inner list. setData replaces the rows
 * the adapter reads from. Each ViewHolder keeps the job of its latest load, so that a rebind
 * cancels the previous load before starting a new one.
 */
package com.eldetra.ui.adapters.orderhistory

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.gone
import com.eldetra.extensions.setViewsGone
import com.eldetra.extensions.setViewsVisible
import com.eldetra.extensions.visible
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.HistoryOrder
import com.eldetra.model.database.entities.Wallpic
import com.eldetra.ui.adapters.decorators.OrderHistoryInnerItemDecorator
import com.eldetra.utils.coroutines.Android
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.isActive
import kotlinx.coroutines.experimental.launch

/**
 * db is queried on every bind for the order's wallpics, onImageClick is handed to each inner
 * adapter unchanged, and helpers maps a currency code to its symbol.
 */
class OrderHistoryContentAdapter(
        var db: AppDataBase,
        var onImageClick: ((String) -> Unit),
        var helpers: WallpicsHelpers) : RecyclerView.Adapter<OrderHistoryContentAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and filled only by setData, so later changes to the caller's list do
     * not reach it.
     */
    private val orders = mutableListOf<HistoryOrder>()

    override fun onBindViewHolder(holder: OrderHistoryContentAdapter.ViewHolder, position: Int) {
        holder?.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryContentAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_order_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    /**
     * Clears the rows and then copies them in, so passing an empty list leaves the adapter with no
     * rows.
     */
    fun setData(orders: List<HistoryOrder>) {
        this.orders.clear()
        this.orders.addAll(orders)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Holds the wallpics load started by the most recent bind of this holder, so the next bind
         * can cancel it when the row is recycled.
         */
        private var wallpicsJob: Job? = null

        fun bind(order: HistoryOrder?) {

            // With a null order or a null currency code, toString gives the text "null", and that
            // text is passed on as the code.
            val currencySymbol =  helpers.getCurrencySymbol(order?.currencyCode.toString())

            // A null order shows "#null".
            itemView.findViewById<TextView>(R.id.orderHistoryCardOrderIdTv).text = "#" + order?.orderId.toString()

            //set date to date TextView
            itemView.findViewById<TextView>(R.id.orderHistoryCardDateTv).text = order?.date

            //set delivery status TextView
            if (order?.status == 1) {
                // Status 1 and status 3 share the pending view and differ only in its text, while
                // status 2 shows the separate sent view instead.
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).text = itemView.context.getString(R.string.pending)
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).visible()
                itemView.findViewById<TextView>(R.id.orderHistoryCardSentStatusTv).gone()
            } else if (order?.status == 2) {
                // The pending view keeps its old text here, but it is hidden, so that text is
                // never seen.
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).gone()
                itemView.findViewById<TextView>(R.id.orderHistoryCardSentStatusTv).visible()
            }else if(order?.status == 3){
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).text = itemView.context.getString(R.string.canceled)
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).visible()
                itemView.findViewById<TextView>(R.id.orderHistoryCardSentStatusTv).gone()
            }else{
                // Any other status, including a null order, shows the unknown text.
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).text = itemView.context.getString(R.string.unknown)
                itemView.findViewById<TextView>(R.id.orderHistoryCardPendingStatusTv).visible()
                itemView.findViewById<TextView>(R.id.orderHistoryCardSentStatusTv).gone()
            }

            //get discount for order and set the price and the TextViews visibility
            val discount: Int? = if (order != null) order.totalPrice?.let { it - order.finalPrice!! } else null
            val discountTv = itemView.findViewById<TextView>(R.id.orderHistoryCardDiscountTv)
            val discountPriceTv = itemView.findViewById<TextView>(R.id.orderHistoryCardDiscountPriceTv)

            // Only a positive discount is shown. For example, a totalPrice of 1500 and a
            // finalPrice of 1200 give 300, while a null totalPrice gives null and hides both
            // views.
            if (discount != null && discount > 0) {
                setViewsVisible(discountTv, discountPriceTv)
                discountPriceTv.text = currencySymbol + discount.getPrice()
            } else {
                setViewsGone(discountTv, discountPriceTv)
            }

            // The set price line shows the price before the discount, and the total line shows
            // finalPrice.
            itemView.findViewById<TextView>(R.id.orderHistoryCardWallpicsSetPriceTv).text = currencySymbol + order?.totalPrice.getPrice()
            itemView.findViewById<TextView>(R.id.orderHistoryCardTotalPriceTv).text = currencySymbol + order?.finalPrice.getPrice()

            //get wallpics set count
            val count: Int? = order?.count
            // A null count shows the text "null".
            itemView.findViewById<TextView>(R.id.orderHistoryCardWallpicsSetTv).text = count.toString() + " " + itemView.context.getString(R.string.wallpics_set)

            //init and add the rv item decoration to provide spacing
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, OrientationHelper.HORIZONTAL, false)
            itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).setHasFixedSize(true)
            // Removes the decoration left by an earlier bind so that spacing never stacks. It adds
            // a new one only for a positive count, so a count of null or 0 leaves the list with no
            // decoration.
            if (itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).itemDecorationCount == 1) itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).removeItemDecorationAt(0)
            if (itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).itemDecorationCount == 0 && count != null && count > 0) itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).addItemDecoration(OrderHistoryInnerItemDecorator(count))

            //set the total label with the currency code
            val totalTextView = itemView.findViewById<TextView>(R.id.orderHistoryCardTotalTv)
            // Builds the total label from the label text, a space and the upper-cased currency
            // code. For example, the code "usd" becomes "USD".
            val sb = StringBuilder()
            sb.append(itemView.context.resources.getString(R.string.total))
                    .append(" ")
                    .append(order?.currencyCode?.toUpperCase())
            totalTextView.text = sb.toString()

            // Cancels the previous load and clears the adapter, so a recycled row does not keep
            // showing the previous order's images while the new query runs.
            wallpicsJob?.cancel()
            recyclerView.adapter = null
            var wallpics: List<Wallpic>? = null
            // Runs the query on the default coroutine context, off the main thread, and writes the
            // result into the captured variable instead of returning it.
            val getWallpics = async {
                wallpics = if (order != null) {
                    order.orderId?.let { db.wallpicsDAO().getWallpicsById(it) }
                } else null
            }

            // The adapter is attached on the Android (UI) context only after the query finishes.
            // When orderId is null or the result is null, the adapter stays empty.
            wallpicsJob = launch(Android) {
                // The isActive check stops a job that a later bind has cancelled from attaching an
                // out-of-date list to this row.
                getWallpics.await()
                if (isActive) wallpics?.let {
                    itemView.findViewById<RecyclerView>(R.id.orderHistoryCardRv).apply {
                        // Each load builds a new inner adapter from the loaded list and the click
                        // callback.
                        adapter = OrderHistoryInnerContentAdapter(it, onImageClick)
                    }
                }
            }

        }
    }
}

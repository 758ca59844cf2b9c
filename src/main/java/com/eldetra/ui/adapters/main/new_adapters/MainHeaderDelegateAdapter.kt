/*
 * Builds the main list's header row: a photo-picking button showing a struck-through old price, a
 * new price and a label that a limited-offer subscription can replace. Each holder copies the
 * adapter's price labels when it is created. Bind fills the views, routes clicks to choosePhotos
 * and subscribes, and recycle disposes that subscription. The holder's oldPrice and newPrice keep
 * whatever prices were last shown, so a later bind reuses them.
 */
package com.eldetra.ui.adapters.main.new_adapters

import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.inflate
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.rx.subscriptions.LimitedOfferStatusSubscription

/**
 * The price labels are vars read at holder creation and again when the offer callback gets no
 * upsell, so reassigning them changes only those later reads.
 */
class MainHeaderDelegateAdapter(
        var oldPriceLabel: String,
        var newPriceLabel: String,
        var choosePhotos: () -> Unit,
        private var sharedPreferencesUtil: SharedPreferencesUtil,
        var userData: UserData,
        var helpers: WallpicsHelpers
) : MainDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            MainHeaderViewHolder(parent)

    /**
     * The cast means only holders made by this adapter may be passed; any other holder type throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as MainHeaderViewHolder).bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
        (holder as MainHeaderViewHolder).recycle()
    }

    inner class MainHeaderViewHolder(val parent: ViewGroup) :
            RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_header)) {

        /**
         * Seeded from the adapter's labels and overwritten by initPrices, so rebinding shows the
         * latest offer prices rather than the defaults.
         */
        private var oldPrice = oldPriceLabel
        private var newPrice = newPriceLabel

        fun bind() {
            val oldPriceTextView = itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceOld)
            oldPriceTextView.text = oldPrice
            val newPriceTextView = itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceNew)
            newPriceTextView.text = newPrice
            itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceOld).let {
                // OR adds the strike-through while keeping the other paint flags, so repeated
                // binds leave it set instead of toggling it.
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            itemView.findViewById<ConstraintLayout>(R.id.mainHeaderAddPhotosButton).setOnClickListener {
                choosePhotos.invoke()
            }

            // Each bind subscribes and recycle disposes, pairing the two across the holder's
            // reuse.
            limitedOfferStatusStringSubscription?.subscribe()
        }

        fun recycle() {
            limitedOfferStatusStringSubscription?.dispose()
        }

        /**
         * The callback gets a nullable Upsell. When it is non-null, the label shows the offer's
         * picture count and both prices use the user's currency symbol: with symbol "$" and
         * getPrice yielding 10 and 7, the prices read "$10.00" and "$7.00". When it is null, the
         * label reverts to header_price and the prices revert to the adapter's labels.
         */
        private var limitedOfferStatusStringSubscription = LimitedOfferStatusSubscription(sharedPreferencesUtil, { upsell: Upsell? ->
            if (upsell != null) {
                itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceLabel).also {
                    it.text = parent.context.getString(R.string.get) + " " + upsell.picsCount + " " + parent.context.getString(R.string.wallpics)
                }
                val oldPriceTextView = itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceOld)
                oldPriceTextView.apply {
                    paintFlags = paintFlags or 0x00000010
                }
                val symbol = helpers.getCurrencySymbol(userData.currency)
                initPrices(
                        symbol + upsell.basePrice.getPrice() + ".00",
                        symbol + upsell.finalPrice.getPrice() + ".00"
                )
            } else {
                itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceLabel).apply {
                    text = itemView.context.getString(R.string.header_price)
                }
                initPrices(oldPriceLabel, newPriceLabel)
            }
        })

        /**
         * Stores the strings as well as showing them, so a later bind of this holder redisplays
         * these prices.
         */
        fun initPrices(
                old: String,
                new: String
        ) {
            oldPrice = old
            newPrice = new
            itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceOld)
                    .text = oldPrice
            itemView.findViewById<TextView>(R.id.mainHeaderAddPhotosButtonPriceNew)
                    .text = newPrice
        }
    }
}

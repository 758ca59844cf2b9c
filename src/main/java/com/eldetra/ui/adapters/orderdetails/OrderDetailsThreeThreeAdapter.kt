/*
 * Binds one entry of the shared selectedImages list into a card that shows the image split across
 * nine ImageViews, with a remove button and a copies counter. onCreateViewHolder inflates the
 * three-three layout in an inner view holder, and onBindViewHolder hands the image at the adapter
 * position to that holder's bind. The holder reads and changes the adapter's selectedImages
 * directly. Its click handlers look up the image's index when the click happens instead of keeping
 * the bound position.
 */
package com.eldetra.ui.adapters.orderdetails

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.extensions.setNineDivideBlock
import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

/**
 * Class : a concrete variabilized adapter for three-three collage type to be displayed in RecyclerView.
 *
 * @property [selectedImages] the list of selected images passed to this adpter
 * @property [itemClick] function that executes when the card image is clicked
 * @property [countBlockClick] function that executes when the count block is clicked
 *
 * */
class OrderDetailsThreeThreeAdapter(private val selectedImages: RxArrayList<Image>,
                                    private val itemClick: (Int) -> Unit,
                                    private val countBlockClick: (Image, Int) -> Unit) :
        OrderDetailsDelegateAdapter {

    /**
     * Casts the generic holder to this adapter's holder type, so it must only receive holders made
     * by onCreateViewHolder below; any other holder type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OrderDetailsThreeThreeViewHolder
        holder.bind(selectedImages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderDetailsThreeThreeViewHolder(parent)
    }

    /**
     * Declared inner so bind can reach selectedImages and both callbacks of the enclosing adapter.
     */
    inner class OrderDetailsThreeThreeViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(parent.inflate(R.layout.rv_order_details_three_three)) {

        fun bind(image: Image) {
            itemView.apply {
                val context : Context = itemView.context

                val splitOne: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitOneIv)
                val splitTwo: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitTwoIv)
                val splitThree: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitThreeIv)
                val splitFour: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitFourIv)
                val splitFive: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitFiveIv)
                val splitSix: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitSixIv)
                val splitSeven: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitSevenIv)
                val splitEight: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitEightIv)
                val splitNine: ImageView = findViewById(R.id.orderDetailsThreeThreeCardSplitNineIv)

                // Passes the context, the value 500 and the card's nine ImageViews, in order one
                // to nine, to the setNineDivideBlock extension on the image.
                image.setNineDivideBlock(
                        context,
                        500,
                        splitOne,
                        splitTwo,
                        splitThree,
                        splitFour,
                        splitFive,
                        splitSix,
                        splitSeven,
                        splitEight,
                        splitNine
                )

                // Removes the bound image from the shared list; removal matches by equality, so
                // the first equal entry is the one removed.
                findViewById<ImageView>(R.id.orderDetailsThreeThreeCardRemoveButton).setOnClickListener {
                    selectedImages.remove(image)
                }

                // indexOf runs at click time, so the index follows removals made after binding; an
                // image no longer in the list yields -1, which is passed on unchanged.
                findViewById<View>(R.id.orderDetailsThreeThreeCardBackIv).setOnClickListener {
                    itemClick(selectedImages.indexOf(image))
                }

                // The copies count is written on every bind, so a recycled card never keeps an
                // earlier item's count.
                val countBlockTv = findViewById<TextView>(R.id.orderDetailsThreeThreeCardCountBlockTv)
                countBlockTv.text = image.copies.toString()
                findViewById<ConstraintLayout>(R.id.orderDetailsThreeThreeCardCountBlockIv).setOnClickListener {
                    countBlockClick(image, selectedImages.indexOf(
                            image))
                }
            }
        }
    }
}

/*
 * Builds a main-screen row with a video card whose play icon and add-photos button pass their taps
 * to the two callbacks given to the adapter. Binding only sets these listeners, since the row
 * shows no per-item data.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import kotlinx.android.synthetic.main.rv_main_video.view.*

class MainVideoDelegateAdapter(val playClick: (() -> Unit), var choosePhotos: (() -> Unit)) : MainDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return VideoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as VideoViewHolder).bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
    }

    inner class VideoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_video)) {

        fun bind() {
            with(itemView) {

                // choosePhotos is a var read when the tap happens, so a callback swapped on the
                // adapter after binding takes effect on the next tap without rebinding.
                videoCardAddPhotosButton.setOnClickListener {
                    choosePhotos()
                }
                videoCardVideoPlayIcon.setOnClickListener {
                    playClick()
                }
            }
        }

    }
}

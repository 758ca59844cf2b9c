/*
 * Gives a pager five gallery fragments, made once in the init block and kept in a list in this
 * order: phone, Facebook, Instagram, Google, Dropbox. getItem returns the same stored instance for
 * a position every time, so the two typed properties just read indexes 0 and 1 from that list.
 */
package com.eldetra.ui.fragments.choosephotos.adapter

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment

class ChoosePhotosPagerAdapter(childFragmentManager: FragmentManager
) : FragmentStatePagerAdapter(childFragmentManager) {

	private val fragments = mutableListOf<Fragment>()

	init {
		fragments.add(PhoneGalleryFragment())
		fragments.add(FacebookGalleryFragment())
		fragments.add(InstaGalleryFragment())
		fragments.add(GoogleGalleryFragment())
		fragments.add(DropBoxGalleryFragment())

	}

	/**
	 * The safe cast gives null instead of throwing if the fragment at that index is not of the
	 * expected type.
	 */
	val phoneGalleryFragment get() = getItem(0) as? PhoneGalleryFragment
	val facebookGalleryFragment get() = getItem(1) as? FacebookGalleryFragment



	override fun getItem(position: Int): Fragment {

		// A position outside 0 to 4 throws an IndexOutOfBoundsException.
		return fragments[position]
	}

	override fun getCount() = fragments.size

	override fun saveState(): Parcelable? {
		return null
	}

}

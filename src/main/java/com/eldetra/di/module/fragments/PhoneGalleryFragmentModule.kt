/*
 * Dagger bindings for the old phone gallery screen, mapping its presenter contract to the Impl and
 * its view contract to PhoneGalleryFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenter
import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenterImpl
import com.eldetra.mvp.views.fragments.PhoneGalleryView
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment

import dagger.Binds
import dagger.Module

@Module
public interface PhoneGalleryFragmentModule {

    /**
     * A pure alias, so the creation and scope of PhoneGalleryPresenterImpl come from its own
     * binding.
     */
    @Binds
    public fun bindPresenter(phoneGalleryPresenterImpl: PhoneGalleryPresenterImpl): PhoneGalleryPresenter

    @Binds
    public fun bindView(phoneGalleryFragment: PhoneGalleryFragment): PhoneGalleryView
}

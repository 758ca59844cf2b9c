/*
 * Dagger bindings for the old Google gallery screen, mapping its presenter contract to
 * GoogleGalleryPresenterImpl and its view contract to the fragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenter
import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenterImpl
import com.eldetra.mvp.views.fragments.GoogleGalleryView
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment

import dagger.Binds
import dagger.Module

@Module
public interface GoogleGalleryFragmentModule {

    /**
     * A pure alias, so the Impl's own binding decides how GoogleGalleryPresenterImpl is created
     * and scoped.
     */
    @Binds
    public fun bindPresenter(googleGalleryPresenterImpl: GoogleGalleryPresenterImpl): GoogleGalleryPresenter

    @Binds
    public fun bindView(googleGalleryFragment: GoogleGalleryFragment): GoogleGalleryView
}

/*
 * Dagger bindings for the old Facebook gallery screen: FacebookGalleryPresenter resolves to its
 * Impl, and FacebookGalleryView resolves to FacebookGalleryFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenter
import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenterImpl
import com.eldetra.mvp.views.fragments.FacebookGalleryView
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment

import dagger.Binds
import dagger.Module

@Module
public interface FacebookGalleryFragmentModule {
    @Binds
    public fun bindPresenter(facebookGalleryPresenterImpl: FacebookGalleryPresenterImpl): FacebookGalleryPresenter

    /**
     * This binding resolves only when the FacebookGalleryFragment instance is available to the
     * graph.
     */
    @Binds
    public fun bindView(facebookGalleryFragment: FacebookGalleryFragment): FacebookGalleryView
}

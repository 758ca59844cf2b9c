/*
 * Dagger bindings for the old Instagram-style gallery screen: InstaGalleryPresenter resolves to
 * its Impl, and InstaGalleryView resolves to InstaGalleryFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenter
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenterImpl
import com.eldetra.mvp.views.fragments.InstaGalleryView
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment

import dagger.Binds
import dagger.Module

@Module
public interface InstaGalleryFragmentModule {
    @Binds
    public fun bindPresenter(instaGalleryPresenterImpl: InstaGalleryPresenterImpl): InstaGalleryPresenter

    /**
     * The fragment instance must already be in the graph for this binding to resolve.
     */
    @Binds
    public fun bindView(instaGalleryFragment: InstaGalleryFragment): InstaGalleryView
}

/*
 * Dagger bindings for the old Dropbox gallery screen, mapping its presenter contract to the Impl
 * and its view contract to DropBoxGalleryFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenter
import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenterImpl
import com.eldetra.mvp.views.fragments.DropBoxGalleryView
import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment

import dagger.Binds
import dagger.Module

@Module
public interface DropBoxGalleryFragmentModule {

    @Binds
    public fun bindPresenter(dropBoxGalleryPresenterImpl: DropBoxGalleryPresenterImpl): DropBoxGalleryPresenter

    @Binds
    public fun bindView(dropBoxGalleryFragment: DropBoxGalleryFragment): DropBoxGalleryView
}

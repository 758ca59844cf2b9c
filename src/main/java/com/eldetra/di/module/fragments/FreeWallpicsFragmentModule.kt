/*
 * Tells Dagger which concrete classes back FreeWallpicsPresenter and FreeWallpicsView when the
 * free-wallpics screen is injected.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenter
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenterImpl
import com.eldetra.mvp.views.fragments.FreeWallpicsView
import com.eldetra.ui.fragments.FreeWallpicsFragment

import dagger.Binds
import dagger.Module

@Module
public interface FreeWallpicsFragmentModule {

    @Binds
    public fun bindPresenter(freeWallpicsPresenterImpl: FreeWallpicsPresenterImpl): FreeWallpicsPresenter

    /**
     * Despite the parameter name, this binds FreeWallpicsFragment, so the fragment must be
     * available in the graph.
     */
    @Binds
    public fun bindView(googleGalleryFragment: FreeWallpicsFragment): FreeWallpicsView
}

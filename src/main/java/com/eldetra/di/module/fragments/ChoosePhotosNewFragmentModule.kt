/*
 * Tells Dagger to supply ChoosePhotosNewPresenterImpl and ChoosePhotosNewFragment whenever the new
 * choose-photos presenter or view contracts are injected.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenter
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenterImpl
import com.eldetra.mvp.views.fragments.ChoosePhotosNewView
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment

import dagger.Binds
import dagger.Module

@Module
public interface ChoosePhotosNewFragmentModule {
    @Binds
    public fun bindPresenter(choosePhotosNewPresenterImpl: ChoosePhotosNewPresenterImpl): ChoosePhotosNewPresenter

    /**
     * Injecting ChoosePhotosNewView yields the fragment object, so the fragment must be reachable
     * in the graph.
     */
    @Binds
    public fun bindView(choosePhotosNewFragment: ChoosePhotosNewFragment): ChoosePhotosNewView
}

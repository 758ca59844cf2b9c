/*
 * Tells Dagger to supply ChooseAlbumPresenterImpl for ChooseAlbumPresenter and ChooseAlbumFragment
 * for ChooseAlbumView.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenter
import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenterImpl
import com.eldetra.mvp.views.fragments.ChooseAlbumView
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment

import dagger.Binds
import dagger.Module

@Module
public interface ChooseAlbumFragmentModule {
    @Binds
    public fun bindPresenter(chooseAlbumPresenterImpl: ChooseAlbumPresenterImpl): ChooseAlbumPresenter

    /**
     * This binding resolves only if the fragment instance is already available in the graph.
     */
    @Binds
    public fun bindView(chooseAlbumFragment: ChooseAlbumFragment): ChooseAlbumView
}

/*
 * Dagger bindings for the choose-photos screen in the old package: the presenter contract maps to
 * its Impl, and the view contract maps to ChoosePhotosFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenter
import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenterImpl
import com.eldetra.mvp.views.fragments.ChoosePhotosView
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment

import dagger.Binds
import dagger.Module

@Module
public interface ChoosePhotosFragmentModule {
    /**
     * A pure alias, so the Impl's own binding decides its creation and scope.
     */
    @Binds
    public fun bindPresenter(choosePhotosPresenterImpl: ChoosePhotosPresenterImpl): ChoosePhotosPresenter

    @Binds
    public fun bindView(choosePhotosFragment: ChoosePhotosFragment): ChoosePhotosView
}

/*
 * Tells Dagger to supply SettingsPresenterImpl for SettingsPresenter and SettingsFragment for
 * SettingsView.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.SettingsPresenter
import com.eldetra.mvp.presenters.fragments.SettingsPresenterImpl
import com.eldetra.mvp.views.fragments.SettingsView
import com.eldetra.ui.fragments.SettingsFragment

import dagger.Binds
import dagger.Module

@Module
public interface SettingsFragmentModule {
    @Binds
    public fun bindPresenter(settingsPresenterImpl: SettingsPresenterImpl): SettingsPresenter

    /**
     * This binding resolves only if the SettingsFragment instance is available in the graph.
     */
    @Binds
    public fun bindView(settingsFragment: SettingsFragment): SettingsView
}

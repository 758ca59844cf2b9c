/*
 * Connects GoogleGalleryFragment to injection: the binding files the subcomponent builder under
 * the fragment class in the map of support-fragment injector factories, from which the dispatching
 * injector fetches it, seeds the fragment and injects it.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.GoogleGalleryFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindGoogleGalleryFragment {
    private FragmentBuilder_BindGoogleGalleryFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(GoogleGalleryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(GoogleGalleryFragmentSubcomponent.Builder builder);

    /**
     * GoogleGalleryFragmentModule is part of this subcomponent, so its bindings are unavailable to
     * the parent component.
     */
    @Subcomponent(modules = GoogleGalleryFragmentModule.class)
    public interface GoogleGalleryFragmentSubcomponent extends AndroidInjector<GoogleGalleryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GoogleGalleryFragment> {
        }
    }
}

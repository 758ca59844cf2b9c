/*
 * Registers ChoosePhotosNewFragment with the fragment injector map; its entry, keyed by the
 * fragment class, is the subcomponent builder, which binds the fragment instance, builds the
 * subcomponent and injects the fragment's fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.ChoosePhotosNewFragmentModule;
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindChoosePhotosNewFragment {
    private FragmentBuilder_BindChoosePhotosNewFragment() {
    }

    /**
     * The wildcard factory type lets entries for different fragment classes share one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(ChoosePhotosNewFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChoosePhotosNewFragmentSubcomponent.Builder builder);

    /**
     * Adds ChoosePhotosNewFragmentModule bindings to this subcomponent, not the parent.
     */
    @Subcomponent(modules = ChoosePhotosNewFragmentModule.class)
    public interface ChoosePhotosNewFragmentSubcomponent extends AndroidInjector<ChoosePhotosNewFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChoosePhotosNewFragment> {
        }
    }
}

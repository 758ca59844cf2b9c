/*
 * Gives ChoosePhotosFragment a per-injection subcomponent: the builder is stored under the
 * fragment's class in the injector factory map, and looking up that key yields a factory that
 * seeds the fragment and injects it.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.ChoosePhotosFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindChoosePhotosFragment {
    private FragmentBuilder_BindChoosePhotosFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ChoosePhotosFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChoosePhotosFragmentSubcomponent.Builder builder);

    /**
     * ChoosePhotosFragmentModule is installed here, keeping its bindings scoped to this
     * subcomponent rather than the parent.
     */
    @Subcomponent(modules = ChoosePhotosFragmentModule.class)
    public interface ChoosePhotosFragmentSubcomponent extends AndroidInjector<ChoosePhotosFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChoosePhotosFragment> {
        }
    }
}

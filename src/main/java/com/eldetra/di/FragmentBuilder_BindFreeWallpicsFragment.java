/*
 * Lets FreeWallpicsFragment be injected: its subcomponent builder is entered in the fragment
 * injector factory map under the fragment's class, and the dispatching injector uses it to seed a
 * subcomponent with the fragment before injecting.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.FreeWallpicsFragmentModule;
import com.eldetra.ui.fragments.FreeWallpicsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindFreeWallpicsFragment {
    private FragmentBuilder_BindFreeWallpicsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FreeWallpicsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FreeWallpicsFragmentSubcomponent.Builder builder);

    /**
     * Installs FreeWallpicsFragmentModule so its bindings are confined to this subcomponent.
     */
    @Subcomponent(modules = FreeWallpicsFragmentModule.class)
    public interface FreeWallpicsFragmentSubcomponent extends AndroidInjector<FreeWallpicsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FreeWallpicsFragment> {
        }
    }
}

/*
 * Hooks ClientsWallpicsFragment into fragment injection by placing its subcomponent builder in the
 * class-keyed factory map, where the dispatching injector finds it when the fragment asks to be
 * injected.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.ClientsWallpicsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindClientWallpicsFragment {
    /**
     * Prevents instantiation of the module.
     */
    private FragmentBuilder_BindClientWallpicsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ClientsWallpicsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ClientsWallpicsFragmentSubcomponent.Builder builder);

    /**
     * Without modules, the subcomponent adds no module bindings of its own beyond the seeded
     * fragment.
     */
    @Subcomponent
    public interface ClientsWallpicsFragmentSubcomponent extends AndroidInjector<ClientsWallpicsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ClientsWallpicsFragment> {
        }
    }
}

/*
 * Registers ChooseAlbumFragment for injection: the abstract binding adds its subcomponent builder
 * to the class-keyed map of fragment injector factories, from which a dispatching injector picks
 * the entry matching the fragment's class.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.ChooseAlbumFragmentModule;
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindChooseAlbumFragment {
    private FragmentBuilder_BindChooseAlbumFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ChooseAlbumFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChooseAlbumFragmentSubcomponent.Builder builder);

    /**
     * Pulls in ChooseAlbumFragmentModule, so its bindings, plus the seeded fragment, are available
     * while injecting this fragment but not in the parent component.
     */
    @Subcomponent(modules = ChooseAlbumFragmentModule.class)
    public interface ChooseAlbumFragmentSubcomponent extends AndroidInjector<ChooseAlbumFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChooseAlbumFragment> {
        }
    }
}

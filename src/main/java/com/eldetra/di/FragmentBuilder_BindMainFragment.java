/*
 * Makes MainFragment injectable by mapping its class to a subcomponent builder in the fragment
 * injector factory map that the dispatching injector reads.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.MainFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindMainFragment.MainFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindMainFragment {
    private FragmentBuilder_BindMainFragment() { }

    @Binds
    @IntoMap
    @FragmentKey(MainFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MainFragmentSubcomponent.Builder builder);

    /**
     * Lists no modules, so it contributes no module bindings; the builder binds the fragment
     * instance.
     */
    @Subcomponent
    public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
    }
}

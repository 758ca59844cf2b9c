/*
 * Registers FaqFragment for injection by binding its subcomponent builder into the class-keyed
 * fragment injector factory map consulted by the dispatching injector.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.FaqFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindFaqFragment {
    private FragmentBuilder_BindFaqFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FaqFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FaqFragmentSubcomponent.Builder builder);

    /**
     * Has no modules, so everything it injects beyond the seeded fragment comes from the parent
     * component or from constructor-injected classes.
     */
    @Subcomponent
    public interface FaqFragmentSubcomponent extends AndroidInjector<FaqFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FaqFragment> {
        }
    }
}

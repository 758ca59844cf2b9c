/*
 * Connects BillingInfoFragment to injection by keying its subcomponent builder by fragment class
 * in the injector factory map, so the dispatching injector can build a subcomponent when the
 * fragment is injected.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.BillingInfoFragmentModule;
import com.eldetra.ui.fragments.BillingInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindBillingInfoFragment {
    private FragmentBuilder_BindBillingInfoFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(BillingInfoFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BillingInfoFragmentSubcomponent.Builder builder);

    /**
     * BillingInfoFragmentModule's bindings exist inside this subcomponent and are invisible to the
     * parent component.
     */
    @Subcomponent(modules = BillingInfoFragmentModule.class)
    public interface BillingInfoFragmentSubcomponent extends AndroidInjector<BillingInfoFragment> {
        /**
         * The builder binds the fragment instance, so providers in that module can take it as a
         * parameter.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BillingInfoFragment> {
        }
    }
}

/*
 * Lets PrivacyPolicyFragment be injected: the subcomponent builder is filed under its class in the
 * support-fragment injector factory map, and the dispatching injector uses it to build a
 * subcomponent seeded with the fragment.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.about.PrivacyPolicyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindPrivacyPolicyFragment {
    private FragmentBuilder_BindPrivacyPolicyFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(PrivacyPolicyFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PrivacyPolicyFragmentSubcomponent.Builder builder);

    /**
     * No modules are declared, so it adds no module bindings beyond the seeded fragment.
     */
    @Subcomponent
    public interface PrivacyPolicyFragmentSubcomponent extends AndroidInjector<PrivacyPolicyFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyFragment> {
        }
    }
}

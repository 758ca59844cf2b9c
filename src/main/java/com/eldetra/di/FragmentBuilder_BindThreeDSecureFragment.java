/*
 * Registers ThreeDSecureFragment for dagger.android injection. A subcomponent that installs
 * ThreeDSecureFragmentModule has its builder bound into the fragment injector map under
 * ThreeDSecureFragment.class. When that fragment is injected, the builder creates a subcomponent
 * that combines the module's bindings with the parent graph.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.ThreeDSecureFragmentModule;
import com.eldetra.ui.fragments.ThreeDSecureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindThreeDSecureFragment {
  private FragmentBuilder_BindThreeDSecureFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ThreeDSecureFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ThreeDSecureFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ThreeDSecureFragmentModule.class)
  public interface ThreeDSecureFragmentSubcomponent extends AndroidInjector<ThreeDSecureFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ThreeDSecureFragment> {}
  }
}

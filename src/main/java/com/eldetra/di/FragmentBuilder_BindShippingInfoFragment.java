/*
 * Lets dagger.android inject ShippingInfoFragment. A subcomponent that installs
 * ShippingInfoFragmentModule is declared, and its builder is bound into the fragment injector map
 * keyed by ShippingInfoFragment.class. Looking up that class yields the factory that injects it.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.ShippingInfoFragmentModule;
import com.eldetra.ui.fragments.ShippingInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindShippingInfoFragment {
  private FragmentBuilder_BindShippingInfoFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(ShippingInfoFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ShippingInfoFragmentSubcomponent.Builder builder);

  /**
   * Each injection creates a fresh subcomponent from the builder, seeded with the fragment
   * instance, so module bindings can depend on that fragment.
   */
  @Subcomponent(modules = ShippingInfoFragmentModule.class)
  public interface ShippingInfoFragmentSubcomponent extends AndroidInjector<ShippingInfoFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShippingInfoFragment> {}
  }
}

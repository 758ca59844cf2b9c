/*
 * Registers SettingsFragment with dagger.android. Its subcomponent builder is bound into the map
 * of fragment injector factories, keyed by the fragment class. Each subcomponent built from it
 * takes bindings from SettingsFragmentModule as well as from the parent graph.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.SettingsFragmentModule;
import com.eldetra.ui.fragments.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindSettingsFragment {
  private FragmentBuilder_BindSettingsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SettingsFragmentModule.class)
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
  }
}

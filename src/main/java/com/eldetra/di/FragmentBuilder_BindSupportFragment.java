/*
 * Connects SupportFragment to dagger.android injection. The subcomponent installs
 * SupportFragmentModule, and its builder is bound into the fragment injector map under
 * SupportFragment.class. A fragment's class is therefore enough to locate the code that fills its
 * fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.SupportFragmentModule;
import com.eldetra.ui.fragments.SupportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindSupportFragment {
  private FragmentBuilder_BindSupportFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SupportFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SupportFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SupportFragmentModule.class)
  public interface SupportFragmentSubcomponent extends AndroidInjector<SupportFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SupportFragment> {}
  }
}

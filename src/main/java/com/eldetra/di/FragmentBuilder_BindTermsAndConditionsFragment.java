/*
 * Makes TermsAndConditionsFragment injectable through dagger.android. A subcomponent without
 * modules of its own is declared, and its builder is bound into the fragment injector map keyed by
 * the fragment's class. All of its bindings come from the parent graph.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.about.TermsAndConditionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindTermsAndConditionsFragment {
  private FragmentBuilder_BindTermsAndConditionsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TermsAndConditionsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TermsAndConditionsFragmentSubcomponent.Builder builder);

  /**
   * With no modules listed, the subcomponent only adds the fragment instance given to its builder
   * on top of the parent's bindings.
   */
  @Subcomponent
  public interface TermsAndConditionsFragmentSubcomponent extends AndroidInjector<TermsAndConditionsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TermsAndConditionsFragment> {}
  }
}

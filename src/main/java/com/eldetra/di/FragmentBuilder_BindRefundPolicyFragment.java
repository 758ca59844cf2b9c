/*
 * Makes RefundPolicyFragment injectable through dagger.android. The builder of a subcomponent with
 * no extra modules is bound into the fragment injector map under the fragment's class. The
 * dispatching injector can then find it by class and build a subcomponent that fills the
 * fragment's fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.about.RefundPolicyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRefundPolicyFragment {
  /**
   * The private constructor stops instances; Dagger only reads the abstract binding.
   */
  private FragmentBuilder_BindRefundPolicyFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RefundPolicyFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RefundPolicyFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface RefundPolicyFragmentSubcomponent extends AndroidInjector<RefundPolicyFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RefundPolicyFragment> {}
  }
}

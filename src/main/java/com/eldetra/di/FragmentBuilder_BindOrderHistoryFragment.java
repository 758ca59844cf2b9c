/*
 * Registers OrderHistoryFragment for injection: the map entry keyed by its class holds the
 * subcomponent builder, and the dispatching injector uses that builder to create a subcomponent
 * bound to the fragment and inject its fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.OrderHistoryFragmentModule;
import com.eldetra.ui.fragments.OrderHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindOrderHistoryFragment {
    private FragmentBuilder_BindOrderHistoryFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(OrderHistoryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OrderHistoryFragmentSubcomponent.Builder builder);

    /**
     * Includes OrderHistoryFragmentModule, whose bindings are visible to this fragment's injection
     * but not to the parent component.
     */
    @Subcomponent(modules = OrderHistoryFragmentModule.class)
    public interface OrderHistoryFragmentSubcomponent extends AndroidInjector<OrderHistoryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderHistoryFragment> {
        }
    }
}

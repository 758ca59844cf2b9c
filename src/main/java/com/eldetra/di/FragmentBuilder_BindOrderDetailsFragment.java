/*
 * Hooks OrderDetailsFragment into injection: the binding stores its subcomponent builder under the
 * fragment class in the injector factory map, so the dispatching injector can build a subcomponent
 * seeded with the fragment and inject it.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.OrderDetailsFragmentModule;
import com.eldetra.ui.fragments.OrderDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindOrderDetailsFragment {
    private FragmentBuilder_BindOrderDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(OrderDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OrderDetailsFragmentSubcomponent.Builder builder);

    /**
     * OrderDetailsFragmentModule is installed here; its bindings are scoped to this subcomponent,
     * not the parent.
     */
    @Subcomponent(modules = OrderDetailsFragmentModule.class)
    public interface OrderDetailsFragmentSubcomponent extends AndroidInjector<OrderDetailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderDetailsFragment> {
        }
    }
}

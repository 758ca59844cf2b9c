/*
 * Wires AdjustWallpicsFragment into fragment injection: the map entry keyed by its class holds the
 * subcomponent builder, which receives the fragment instance, builds a subcomponent and injects
 * the fragment's fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.AdjustWallpicsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindAdjustWallpicsFragment {
    private FragmentBuilder_BindAdjustWallpicsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(AdjustWallpicsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AdjustWallpicsFragmentSubcomponent.Builder builder);

    /**
     * Lists no modules, so it adds no module bindings; the fragment itself is bound by the
     * builder's seeded instance.
     */
    @Subcomponent
    public interface AdjustWallpicsFragmentSubcomponent extends AndroidInjector<AdjustWallpicsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AdjustWallpicsFragment> {
        }
    }
}

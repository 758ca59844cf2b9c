/*
 * Registers InstaGalleryFragment with fragment injection: its class keys a map entry holding the
 * subcomponent builder, which binds the fragment instance, creates the subcomponent and injects
 * the fragment's fields.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.InstaGalleryFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindInstaGalleryFragment {
    private FragmentBuilder_BindInstaGalleryFragment() {
    }

    /**
     * The Builder is accepted as a factory since it extends AndroidInjector.Builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(InstaGalleryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(InstaGalleryFragmentSubcomponent.Builder builder);

    /**
     * Bindings from InstaGalleryFragmentModule stay inside this subcomponent.
     */
    @Subcomponent(modules = InstaGalleryFragmentModule.class)
    public interface InstaGalleryFragmentSubcomponent extends AndroidInjector<InstaGalleryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InstaGalleryFragment> {
        }
    }
}

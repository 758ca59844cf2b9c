/*
 * Makes DropBoxGalleryFragment injectable: the binding puts its subcomponent builder in the
 * support-fragment injector factory map under the fragment's class, and the dispatching injector
 * uses that builder to seed a subcomponent with the fragment and inject it.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.DropBoxGalleryFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDropBoxGalleryFragment {
    private FragmentBuilder_BindDropBoxGalleryFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(DropBoxGalleryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DropBoxGalleryFragmentSubcomponent.Builder builder);

    /**
     * DropBoxGalleryFragmentModule's bindings live in this subcomponent, not in the parent.
     */
    @Subcomponent(modules = DropBoxGalleryFragmentModule.class)
    public interface DropBoxGalleryFragmentSubcomponent extends AndroidInjector<DropBoxGalleryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DropBoxGalleryFragment> {
        }
    }
}

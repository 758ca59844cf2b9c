/*
 * Wires PhoneGalleryFragment into fragment injection by binding its subcomponent builder into the
 * class-keyed injector factory map; the dispatching injector picks it by the fragment's class,
 * seeds the fragment and injects its members.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.PhoneGalleryFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindPhoneGalleryFragment {
    /**
     * Prevents instantiation of the module.
     */
    private FragmentBuilder_BindPhoneGalleryFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(PhoneGalleryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(PhoneGalleryFragmentSubcomponent.Builder builder);

    /**
     * PhoneGalleryFragmentModule supplies bindings available inside this subcomponent but not the
     * parent.
     */
    @Subcomponent(modules = PhoneGalleryFragmentModule.class)
    public interface PhoneGalleryFragmentSubcomponent extends AndroidInjector<PhoneGalleryFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PhoneGalleryFragment> {
        }
    }
}

/*
 * Wires FacebookGalleryFragment into injection: the fragment class is the map key and the
 * subcomponent builder the value, so a dispatching injector can choose the builder by the
 * fragment's runtime class, seed it with the fragment and inject its members.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.di.module.fragments.FacebookGalleryFragmentModule;
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindFacebookGalleryFragment {
    private FragmentBuilder_BindFacebookGalleryFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FacebookGalleryFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FacebookGalleryFragmentSubcomponent.Builder builder);

    /**
     * FacebookGalleryFragmentModule contributes bindings visible within this subcomponent but not
     * the parent.
     */
    @Subcomponent(modules = FacebookGalleryFragmentModule.class)
    public interface FacebookGalleryFragmentSubcomponent extends AndroidInjector<FacebookGalleryFragment> {
        /**
         * Abstract, since Dagger supplies the implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FacebookGalleryFragment> {
        }
    }
}

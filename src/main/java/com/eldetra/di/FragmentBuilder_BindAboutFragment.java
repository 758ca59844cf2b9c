/*
 * Makes AboutFragment injectable through a subcomponent whose builder is filed under the
 * AboutFragment key in the map of support-fragment injector factories; the dispatching injector
 * looks it up by class and seeds it with the fragment.
 */
package com.eldetra.di;

import android.support.v4.app.Fragment;

import com.eldetra.ui.fragments.AboutFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindAboutFragment {
    private FragmentBuilder_BindAboutFragment() {
    }

    /**
     * Binds is valid here because the Builder is itself an injector factory.
     */
    @Binds
    @IntoMap
    @FragmentKey(AboutFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AboutFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutFragment> {
        }
    }
}

/*
 * Registers SplashActivity with dagger-android's injector-factory map. The key is the
 * SplashActivity class, and the value is the builder of a subcomponent that installs
 * SplashActivityModule. An injected SplashActivity gets its dependencies from that module together
 * with the parent graph.
 */
package com.eldetra.di;

import android.app.Activity;

import com.eldetra.di.module.activities.SplashActivityModule;
import com.eldetra.ui.activities.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSplashActivity {
    private ActivityBuilder_BindSplashActivity() {
    }

    /**
     * Binding the builder as the factory means the map entry and the subcomponent share one
     * declaration.
     */
    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    @Subcomponent(modules = SplashActivityModule.class)
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}

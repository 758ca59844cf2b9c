/*
 * Lets dagger-android inject MainActivity: the activity's class keys an entry in the
 * injector-factory map, and the value is the builder of a subcomponent built on
 * MainActivityModule. Injecting a MainActivity therefore takes its dependencies from that module
 * and from the parent graph.
 */
package com.eldetra.di;

import android.app.Activity;

import com.eldetra.di.module.activities.MainActivityModule;
import com.eldetra.ui.activities.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuilder_BindMainActivity {
    private ActivityBuilder_BindMainActivity() {
    }

    /**
     * The builder is bound directly as the factory, so no provider method is needed to reach the
     * subcomponent.
     */
    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    @Subcomponent(modules = MainActivityModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}

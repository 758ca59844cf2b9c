/*
 * Lets Dagger inject VideoActivity: the subcomponent builder is bound as the injector factory
 * stored under the VideoActivity key, so a dispatching injector can look it up, seed a new
 * subcomponent with the activity and inject its fields.
 */
package com.eldetra.di;

import android.app.Activity;

import com.eldetra.ui.activities.VideoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent.class)
public abstract class ActivityBuilder_BindVideoActivity {
    /**
     * Keeps the module from being instantiated.
     */
    private ActivityBuilder_BindVideoActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(VideoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VideoActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface VideoActivitySubcomponent extends AndroidInjector<VideoActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoActivity> {
        }
    }
}

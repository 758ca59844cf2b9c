/*
 * Registers InstanceIDListenerService with dagger.android. A subcomponent with no modules of its
 * own is declared, and its builder is bound into the service injector map under the service class.
 * Injection then draws only on the parent graph plus the service instance.
 */
package com.eldetra.di;

import android.app.Service;

import com.eldetra.services.push.InstanceIDListenerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent.class)
public abstract class ServiceBuilder_BindInstanceIDListenerService {
  private ServiceBuilder_BindInstanceIDListenerService() {}

  @Binds
  @IntoMap
  @ServiceKey(InstanceIDListenerService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(InstanceIDListenerServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface InstanceIDListenerServiceSubcomponent extends AndroidInjector<InstanceIDListenerService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InstanceIDListenerService> {}
  }
}

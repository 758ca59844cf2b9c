/*
 * Makes ImagesUploadService injectable through dagger.android. The builder of a module-free
 * subcomponent is bound into the service injector map, keyed by the service class, so the
 * dispatching service injector can find it.
 */
package com.eldetra.di;

import android.app.Service;

import com.eldetra.services.ImagesUploadService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent.class)
public abstract class ServiceBuilder_BindImagesUploadService {
  private ServiceBuilder_BindImagesUploadService() {}

  @Binds
  @IntoMap
  @ServiceKey(ImagesUploadService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(ImagesUploadServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface ImagesUploadServiceSubcomponent extends AndroidInjector<ImagesUploadService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImagesUploadService> {}
  }
}

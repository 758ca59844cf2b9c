/*
 * Registers injector subcomponents for two Android services so that each can be injected through
 * dagger.android and receive application-component bindings.
 */
package com.eldetra.di

import com.eldetra.services.ImagesUploadService
import com.eldetra.services.push.InstanceIDListenerService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
internal interface ServiceBuilder {
  @ContributesAndroidInjector
  fun bindImagesUploadService(): ImagesUploadService

  @ContributesAndroidInjector
  fun bindInstanceIDListenerService(): InstanceIDListenerService
}

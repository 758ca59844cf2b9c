/*
 * Root Dagger graph that combines AppModule with the activity, fragment and service injector maps,
 * and caches @Singleton bindings once per component instance. The two inject methods fill the
 * @Inject members of objects that already exist.
 */
package com.eldetra.di.component

import com.eldetra.di.ActivityBuilder
import com.eldetra.di.FragmentBuilder
import com.eldetra.di.ServiceBuilder
import com.eldetra.di.module.app.AppModule
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.utils.ddna.DdnaUtil
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Component(modules = [(AppModule::class), (ActivityBuilder::class), (FragmentBuilder::class), (AndroidInjectionModule::class), (ServiceBuilder::class)])
@Singleton
interface AppComponent {
  fun inject(app: EldetraApplication)
  fun inject(ddnaUtil: DdnaUtil)
}

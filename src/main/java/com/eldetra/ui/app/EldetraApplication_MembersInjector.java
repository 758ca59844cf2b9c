/*
 * Holds one javax.inject Provider per dependency of EldetraApplication, and on injectMembers pulls
 * a value from each provider and writes it through the matching static setter. The providers are
 * fixed at construction, through the constructor or the equivalent create factory, and are only
 * read later. Because of that, one injector can fill any number of instances. The static setters
 * also work on their own, for callers that already hold the values.
 */
package com.eldetra.ui.app;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import com.eldetra.model.UserData;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the five injected fields of a EldetraApplication after it is constructed. The fields are
 * assigned directly, so they must stay non-private and in this package.
 */
public final class EldetraApplication_MembersInjector implements MembersInjector<EldetraApplication> {
  private final Provider<UserData> userDataProvider;

  /**
   * The Activity, Fragment and Service dispatchers are three separate bindings that differ only in
   * their type argument. Each therefore needs its own provider and its own field on the
   * application.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchAndroidInjectorProvider;

  /**
   * Fragment here is the android.support.v4 class, so this dispatcher is typed for support-library
   * fragments only, not for android.app.Fragment.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchServiceAndroidInjectorProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  public EldetraApplication_MembersInjector(Provider<UserData> userDataProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchServiceAndroidInjectorProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    this.userDataProvider = userDataProvider;
    this.dispatchAndroidInjectorProvider = dispatchAndroidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.dispatchServiceAndroidInjectorProvider = dispatchServiceAndroidInjectorProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
  }

  public static MembersInjector<EldetraApplication> create(Provider<UserData> userDataProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchServiceAndroidInjectorProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    return new EldetraApplication_MembersInjector(userDataProvider, dispatchAndroidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, dispatchServiceAndroidInjectorProvider, ddnaUtilProvider);
  }

  /**
   * Calls get on each provider exactly once per call, in field order, and assigns each result at
   * once. Whether repeated calls yield the same object is up to each provider's binding. No value
   * is checked, so a null from a provider is stored as is. An exception from any get leaves that
   * field and all later ones unassigned, while the earlier ones stay set.
   */
  @Override
  public void injectMembers(EldetraApplication instance) {
    injectUserData(instance, userDataProvider.get());
    injectDispatchAndroidInjector(instance, dispatchAndroidInjectorProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectDispatchServiceAndroidInjector(instance, dispatchServiceAndroidInjectorProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
  }

  /**
   * Static, so a caller holding a ready UserData can set the field without building an injector.
   * It overwrites whatever value the field held before.
   */
  public static void injectUserData(EldetraApplication instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDispatchAndroidInjector(EldetraApplication instance,
      DispatchingAndroidInjector<Activity> dispatchAndroidInjector) {
    instance.dispatchAndroidInjector = dispatchAndroidInjector;
  }

  public static void injectFragmentDispatchingAndroidInjector(EldetraApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectDispatchServiceAndroidInjector(EldetraApplication instance,
      DispatchingAndroidInjector<Service> dispatchServiceAndroidInjector) {
    instance.dispatchServiceAndroidInjector = dispatchServiceAndroidInjector;
  }

  public static void injectDdnaUtil(EldetraApplication instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }
}

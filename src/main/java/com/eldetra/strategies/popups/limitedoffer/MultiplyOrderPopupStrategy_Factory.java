/*
 * Builds a MultiplyOrderPopupStrategy in two stages: the constructor receives the
 * LimitedOfferPopupViewManager, then the members injector's static helper sets the userData field.
 * Both dependencies come from providers held since construction.
 */
package com.eldetra.strategies.popups.limitedoffer;

import com.eldetra.managers.LimitedOfferPopupViewManager;
import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiplyOrderPopupStrategy_Factory implements Factory<MultiplyOrderPopupStrategy> {
  private final Provider<LimitedOfferPopupViewManager> viewProvider;

  private final Provider<UserData> userDataProvider;

  public MultiplyOrderPopupStrategy_Factory(
      Provider<LimitedOfferPopupViewManager> viewProvider,
      Provider<UserData> userDataProvider) {
    this.viewProvider = viewProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public MultiplyOrderPopupStrategy get() {
    // Construction must come before field injection because the field can only be written on an
    // existing object, so userData stays unset between these two lines.
    MultiplyOrderPopupStrategy instance = new MultiplyOrderPopupStrategy(viewProvider.get());
    MultiplyOrderPopupStrategy_MembersInjector.injectUserData(instance, userDataProvider.get());
    return instance;
  }

  public static Factory<MultiplyOrderPopupStrategy> create(
      Provider<LimitedOfferPopupViewManager> viewProvider,
      Provider<UserData> userDataProvider) {
    return new MultiplyOrderPopupStrategy_Factory(viewProvider, userDataProvider);
  }

  /** Proxies {@link MultiplyOrderPopupStrategy#MultiplyOrderPopupStrategy} */
  public static MultiplyOrderPopupStrategy newMultiplyOrderPopupStrategy(LimitedOfferPopupViewManager view) {
    // Runs only the constructor, so unlike get() it leaves userData for the caller to inject.
    return new MultiplyOrderPopupStrategy(view);
  }
}

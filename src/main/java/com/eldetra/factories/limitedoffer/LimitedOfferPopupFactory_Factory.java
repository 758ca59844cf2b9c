/*
 * Supplies LimitedOfferPopupFactory objects, which need no dependencies. create hands out one
 * shared factory, and each get call constructs a new LimitedOfferPopupFactory.
 */
package com.eldetra.factories.limitedoffer;

import dagger.internal.Factory;

public final class LimitedOfferPopupFactory_Factory implements Factory<LimitedOfferPopupFactory> {
  private static final LimitedOfferPopupFactory_Factory INSTANCE = new LimitedOfferPopupFactory_Factory();

  @Override
  public LimitedOfferPopupFactory get() {
    return new LimitedOfferPopupFactory();
  }

  public static Factory<LimitedOfferPopupFactory> create() {
    return INSTANCE;
  }
}

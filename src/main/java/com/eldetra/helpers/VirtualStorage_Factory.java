/*
 * Supplies VirtualStorage objects, which need no dependencies. create always returns the single
 * shared factory, while every get builds a new VirtualStorage.
 */
package com.eldetra.helpers;

import dagger.internal.Factory;

public final class VirtualStorage_Factory implements Factory<VirtualStorage> {
  private static final VirtualStorage_Factory INSTANCE = new VirtualStorage_Factory();

  @Override
  public VirtualStorage get() {
    return new VirtualStorage();
  }

  public static Factory<VirtualStorage> create() {
    return INSTANCE;
  }
}

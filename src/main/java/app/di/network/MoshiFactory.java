/*
 * Supplies the Moshi instance from ServiceApiModule.provideMoshi, which needs no other
 * dependencies. Each call builds a new Moshi, and a null result throws.
 */
package app.di.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoshiFactory implements Provider {
  public final ServiceApiModule module;

  public MoshiFactory(ServiceApiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Moshi moshi = module.provideMoshi();
    Preconditions.checkNotNull(moshi, "Cannot return null from a non-@Nullable @Provides method");
    return moshi;
  }
}

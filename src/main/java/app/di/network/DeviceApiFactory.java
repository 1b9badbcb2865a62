/*
 * Produces the StandardApi service. get takes a Retrofit from its provider and passes it to the
 * static provideDeviceApi, which has ServiceApiModule create the api and throws if the result is
 * null.
 */
package app.di.network;

import app.network.api.StandardApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public DeviceApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    return provideDeviceApi(module, retrofitProvider.get());
  }

  public static StandardApi provideDeviceApi(ServiceApiModule instance, Retrofit retrofit) {
    StandardApi deviceApi = instance.provideDeviceApi(retrofit);
    Preconditions.checkNotNull(deviceApi, "Cannot return null from a non-@Nullable @Provides method");
    return deviceApi;
  }
}

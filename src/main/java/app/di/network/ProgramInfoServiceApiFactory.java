/*
 * Produces the ProgramInfoService api. get creates it through
 * ServiceApiModule.provideProgramInfoServiceApi from the Retrofit its provider supplies, and
 * throws with the Preconditions message if the module returns null.
 */
package app.di.network;

import app.programinfo.remote.ProgramInfoService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramInfoServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ProgramInfoServiceApiFactory(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    ProgramInfoService programInfoService = module.provideProgramInfoServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(programInfoService, "Cannot return null from a non-@Nullable @Provides method");
    return programInfoService;
  }
}

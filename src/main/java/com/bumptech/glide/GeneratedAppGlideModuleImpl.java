package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvatix.streamtv.sdk.common.imageprocessor.StvAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, as Glide's annotation processor writes it for an app with an
 * AppGlideModule: Glide loads it by this name, applies the app's StvAppGlideModule options through
 * it, and takes its request manager factory, so that Glide.with hands out the app's GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * One app module for the whole life of this instance; every call below goes to it.
   */
  private final StvAppGlideModule appGlideModule;

  /**
   * The context is not used; the app module takes no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new StvAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether AndroidManifest modules are read is left to the app module.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No Glide modules are excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory on every call; it holds no state.
    return new GeneratedRequestManagerFactory();
  }
}

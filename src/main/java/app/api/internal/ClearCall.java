/*
 * Task call with featureId 3 that runs the register consumer of a registration against the
 * connected client, passing this call's task source. Afterwards it stores the registration in the
 * client's records under its listener key. It reports the registration's features and auto-resolve
 * flag for feature checks.
 */
package app.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.Feature;
import app.api.Api;
import tasks.TaskSource;

public final class ClearCall extends TaskCall<Void> {
  public final RegistrationRecord registration;

  public ClearCall(RegistrationRecord registration, TaskSource<Void> taskSource) {
    super(3, taskSource);
    this.registration = registration;
  }

  @Override
  public final void doExecute(AppSettings.ClientConnection<?> client) throws RemoteException {
    // The record's call must be a RegisterCall, or this cast throws ClassCastException.
    ResultConsumer registerMethod =
        ((RegisterCall) registration.call).registration.registerMethod;
    Api.Client apiClient = client.apiClient;
    TaskSource<Void> taskSource = this.taskSource;
    registerMethod.accept(apiClient, taskSource);

    // Remember the registration so that the listener can be removed later.
    ListenerHolder.ListenerKey key = registration.call.holder.key;
    // A null key means the holder has already been cleared, so nothing is stored, and a later
    // removal by key will find no record.
    if (key != null) {
      client.records.put(key, registration);
    }
  }

  @Override
  @Nullable
  public final Feature[] getRequiredFeatures(AppSettings.ClientConnection<?> client) {
    return registration.call.features;
  }

  @Override
  public final boolean isAutoResolve(AppSettings.ClientConnection<?> client) {
    return registration.call.autoResolve;
  }

  @Override
  public final void notifyComplete(@NonNull PendingRegistry registry, boolean success) {}
}

/*
 * Task call with featureId 4 that unregisters a listener by its key. It removes the matching
 * record from the client's records and runs that record's unregister consumer with this task
 * source. It then clears the holder's listener and key so the holder stops notifying. Feature
 * needs and the auto-resolve flag are looked up from the record that is still stored.
 */
package app.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.Feature;
import app.api.Api;
import tasks.TaskSource;

public final class ListenerRemovalTask extends TaskCall<Boolean> {
  public final ListenerHolder.ListenerKey<?> key;

  public ListenerRemovalTask(ListenerHolder.ListenerKey<?> key, TaskSource<Boolean> taskSource) {
    super(4, taskSource);
    this.key = key;
  }

  @Override
  public final void doExecute(AppSettings.ClientConnection<?> client) throws RemoteException {
    // The record is removed before the unregister consumer runs, so a second removal for the same
    // key finds nothing and reports false.
    RegistrationRecord record = client.records.remove(key);
    if (record != null) {
      ResultConsumer unregisterMethod = ((UnregisterCall) record.removal).registration
          .unregisterMethod;
      Api.Client apiClient = client.apiClient;
      TaskSource<Boolean> taskSource = this.taskSource;
      unregisterMethod.accept(apiClient, taskSource);
      ListenerHolder holder = record.call.holder;
      // With the listener null, the holder's handler now calls onNotifyFailure for every later
      // notifier.
      holder.listener = null;
      holder.key = null;
    } else {
      // Caller tried to unregister a listener that was never registered with this client.
      this.taskSource.setResult(false);
    }
  }

  @Override
  @Nullable
  public final Feature[] getRequiredFeatures(AppSettings.ClientConnection<?> client) {
    RegistrationRecord record = client.records.get(key);
    // An unknown key gives no required features, and the next method gives auto-resolve false for
    // it.
    return record == null ? null : record.call.features;
  }

  @Override
  public final boolean isAutoResolve(AppSettings.ClientConnection<?> client) {
    RegistrationRecord record = client.records.get(key);
    return record != null && record.call.autoResolve;
  }

  @Override
  public final void notifyComplete(@NonNull PendingRegistry registry, boolean success) {}
}

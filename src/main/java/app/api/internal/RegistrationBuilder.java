/*
 * Mutable holder of registration settings. ClearCall runs its register consumer and
 * ListenerRemovalTask runs its unregister consumer, each with the client and a task source.
 * Auto-resolve starts as true, and the clear callback starts as a shared no-op.
 */
package app.api.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public class RegistrationBuilder<A extends Object, L> {
  public ListenerHolder<L> holder;
  public Feature[] features;
  public boolean autoResolve = true;
  public Runnable clearCallback = NoOpRunnable.INSTANCE;
  public ResultConsumer<A, TaskCompletionSource<Void>> registerMethod;
  public ResultConsumer<A, TaskCompletionSource<Boolean>> unregisterMethod;

  public RegistrationBuilder(ApiHelper helper) {}
}

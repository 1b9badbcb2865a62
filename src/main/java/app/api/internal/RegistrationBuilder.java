package app.api.internal;

import app.Feature;
import tasks.TaskSource;

/**
 * Mutable settings for a registration; autoResolve defaults to true and clearCallback to a no-op.
 */
public class RegistrationBuilder<A extends Object, L> {
  public ListenerHolder<L> holder;
  public Feature[] features;
  public boolean autoResolve = true;
  public Runnable clearCallback = NoOpRunnable.INSTANCE;
  public ResultConsumer<A, TaskSource<Void>> registerMethod;
  public ResultConsumer<A, TaskSource<Boolean>> unregisterMethod;

  public RegistrationBuilder(ApiHelper helper) {}
}

/*
 * Abstract base that carries the listener key naming which registered listener a removal targets.
 */
package app.api.internal;

import androidx.annotation.RecentlyNonNull;

public abstract class ListenerRemovalBase<A extends Object, L> {
  public final ListenerHolder.ListenerKey<L> key;

  public ListenerRemovalBase(@RecentlyNonNull ListenerHolder.ListenerKey<L> key) {
    this.key = key;
  }
}

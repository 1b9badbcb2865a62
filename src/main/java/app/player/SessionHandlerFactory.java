/*
 * Supplies PlayerManager.lazyHandler. It builds CaptionsPreferences from the application context,
 * or with null if none is set yet. The lazy value keeps whichever one is built first.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionHandlerFactory extends Lambda<CaptionsPreferences> implements Function0<CaptionsPreferences> {
  public static final SessionHandlerFactory instance = new SessionHandlerFactory();

  @Override
  public CaptionsPreferences invoke() {
    return PlayerManager.appContext != null ? new CaptionsPreferences(PlayerManager.appContext) : new CaptionsPreferences(null);
  }

  public SessionHandlerFactory() {
    super(0);
  }
}

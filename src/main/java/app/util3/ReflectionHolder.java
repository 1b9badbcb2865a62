package app.util3;

import kotlin.Metadata;

/**
 * Holds the class object of Metadata and a shared monitor object for callers that synchronize on it.
 */
public final class ReflectionHolder {
  public static final Class<Metadata> targetClass = Metadata.class;
  public static final Object lock = new Object();
}

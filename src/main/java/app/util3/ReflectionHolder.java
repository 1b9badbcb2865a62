package app.util3;

import x.h;

/**
 * Holds the class object of h and a shared monitor object for callers that synchronize on it.
 */
public final class ReflectionHolder {
  public static final Class<h> targetClass = h.class;
  public static final Object lock = new Object();
}

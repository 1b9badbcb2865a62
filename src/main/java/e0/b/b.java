package e0.b;

/** A provider for when an instance is already available. */
public final class b implements javax.inject.Provider {

  public final Object a;

  /**
   * get always returns this same instance, null included.
   */
  public b(Object instance) {
    a = instance;
  }

  @Override
  public Object get() {
    return a;
  }
}

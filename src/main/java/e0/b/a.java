package e0.b;

/** A provider that caches the value from the given delegate provider. */
public final class a implements javax.inject.Provider {

  /**
   * Sentinel for "nothing cached yet"; a null result is still cached because it differs from this.
   */
  public static final Object c = new Object();

  /**
   * Volatile so the unlocked first read sees a fully published value.
   */
  public volatile Object b = e0.b.a.c;
  public volatile javax.inject.Provider a;

  public a(javax.inject.Provider delegate) {
    a = delegate;
  }

  /**
   * An already caching provider is returned as is to avoid a second layer of locking.
   */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P delegate) {
    if (delegate instanceof a) {
      return delegate;
    }
    return new a(delegate);
  }

  // Fails if a recursive call already stored a different instance.
  public static Object b(Object currentInstance, Object result) {
    if (currentInstance != c && currentInstance != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + result
              + ". This is likely due to a circular dependency.");
    }
    return result;
  }

  @Override
  public Object get() {
    Object result = this.b;
    if (result == c) {
      synchronized (this) {
        result = this.b;
        if (result == c) {
          // The delegate may call back into this provider, so b is read again afterwards.
          result = a.get();
          // A recursive call that stored the same instance is accepted; a different one throws.
          b(this.b, result);
          this.b = result;
          // The instance is fully initialized, so the delegate is no longer needed.
          a = null;
        }
      }
    }
    return result;
  }
}

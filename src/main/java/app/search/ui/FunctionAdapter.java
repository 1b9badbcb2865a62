package app.search.ui;

import androidx.arch.core.util.Function;

/** Adapts a Kotlin function to an arch {@link Function}. */
public final class FunctionAdapter implements Function {
  public final kotlin.jvm.functions.Function1 function;

  public FunctionAdapter(final kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  /**
   * Passes the input straight to the wrapped function and returns its result unchanged.
   */
  @Override
  public final Object apply(final Object p1) {
    return function.invoke(p1);
  }
}

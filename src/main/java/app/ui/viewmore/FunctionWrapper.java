package app.ui.viewmore;

import androidx.arch.core.util.Function;

// Adapts a Kotlin function to the androidx Function interface.
public final class FunctionWrapper implements Function {
    public final x.a0.b.l function;

    @Override
    public final Object apply(Object obj) {
        // Passes the argument and the result through unchanged, with no cast or null check.
        return this.function.invoke(obj);
    }

    public FunctionWrapper(x.a0.b.l function1) {
        this.function = function1;
    }

}

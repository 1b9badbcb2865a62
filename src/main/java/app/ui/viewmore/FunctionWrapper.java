package app.ui.viewmore;

import androidx.arch.core.util.Function;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the androidx Function interface.
public final class FunctionWrapper implements Function {
    public final Function1 function;

    @Override
    public final Object apply(Object obj) {
        // Passes the argument and the result through unchanged, with no cast or null check.
        return this.function.invoke(obj);
    }

    public FunctionWrapper(Function1 function1) {
        this.function = function1;
    }

}

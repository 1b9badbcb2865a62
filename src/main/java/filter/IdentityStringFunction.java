/*
 * Kotlin one-argument function that returns its string unchanged and serves as the joinToString
 * transform in FilterItemAdapter; super(1) declares arity one, and a null argument throws
 * NullPointerException.
 */
package filter;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityStringFunction extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function1<String, String> {
    public static final IdentityStringFunction INSTANCE = new IdentityStringFunction();

    public IdentityStringFunction() {
        super(1);
    }

    @Override
    public final String invoke(String obj) {
        if (((String) obj) != null) {
            return (String) obj;
        }
        Intrinsics.checkNotNullParameter(obj, "it");
        throw null;
    }
}

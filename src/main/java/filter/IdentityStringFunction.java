package filter;

import x.a0.c.h;

/**
 * Identity function used as the join transform; it passes each option through unchanged and
 * rejects null.
 */
public final class IdentityStringFunction extends x.a0.c.i implements x.a0.b.l<String, String> {
    public static final IdentityStringFunction INSTANCE = new IdentityStringFunction();

    public IdentityStringFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        if (((String) obj) != null) {
            return (String) obj;
        }
        h.m("it");
        throw null;
    }
}

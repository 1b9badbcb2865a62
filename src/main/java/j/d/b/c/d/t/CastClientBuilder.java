/*
 * Builds the cast client: the options argument is cast to c_2 and a new CastServiceClient is
 * returned with the given context, looper, settings and both listeners.
 */
package j.d.b.c.d.t;

import android.content.Context;
import android.os.Looper;

import j.d.b.c.e.p.c;

public final class CastClientBuilder extends j.d.b.c.e.n.a.a_2 {
    @Override // j.d.b.c.e.n.a.a_2
    public final j.d.b.c.e.n.a.e a(Context context, Looper looper, c settings, Object options,
            j.d.b.c.e.n.d.a connectedListener, j.d.b.c.e.n.d.b failedListener) {
        // An options object of another type throws ClassCastException here.
        j.d.b.c.e.n.a.c.c_2 castOptions = (j.d.b.c.e.n.a.c.c_2) options;
        return new CastServiceClient(context, looper, settings, connectedListener, failedListener);
    }
}

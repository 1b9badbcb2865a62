/*
 * Wraps a one-argument callback as a Kotlin Function1 over View. Invoke casts its argument to
 * View, passes it to the stored callback and returns Unit.
 */
package app.hero.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewClickCallback extends Lambda<Unit> implements Function1<View, Unit>
{
    public final Function1 callback;

    public ViewClickCallback(Function1 callback)
    {
        super(1);
        this.callback = callback;
    }

    @Override
    public Unit invoke(View o)
    {
        View view = (View) o;
        // A null view fails through Intrinsics.checkNotNullParameter and never reaches the callback.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "it");
            throw null;
        } else {
            // The stored callback's own return value is discarded, so a caller of invoke only ever
            // receives Unit.INSTANCE.
            callback.invoke(view);
            return Unit.INSTANCE;
        }
    }
}

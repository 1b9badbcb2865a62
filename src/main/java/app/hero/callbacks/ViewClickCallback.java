package app.hero.callbacks;

import android.view.View;

import x.a0.b.l;
import x.a0.c.h;
import x.a0.c.i;
import x.s;

/**
 * Adapts a one-argument callback to View clicks and returns the unit value.
 */
public final class ViewClickCallback extends i implements l<View, s>
{
    public final l callback;

    public ViewClickCallback(l callback)
    {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o)
    {
        View view = (View) o;
        // A null view fails through h.m and never reaches the callback.
        if (view == null) {
            h.m("it");
            throw null;
        } else {
            callback.invoke(view);
            return s.a;
        }
    }
}

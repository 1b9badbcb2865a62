package app.hero.rail;

import android.view.View;

/**
 * Makes the click listener of a hero rail's retry button, once, when the holder first binds (the
 * initializer of its lazy tryAgainClickListener).
 */
public final class RetryHandler extends kotlin.jvm.internal.Lambda<View.OnClickListener> implements kotlin.jvm.functions.Function0<View.OnClickListener> {
    public final HeroRailViewHolder<?> holder;

    public RetryHandler(HeroRailViewHolder<?> holder) {
        // Arity 0 matches Function0: invoke takes no arguments and returns a new listener bound to
        // this handler.
        super(0);
        this.holder = holder;
    }

    @Override
    public View.OnClickListener invoke() {
        return new ScrollResetClickListener(this);
    }
}

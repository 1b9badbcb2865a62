/*
 * Forwards each LiveData emission, cast to a kotlin Pair, to the owning fragment's
 * applyItemUpdate.
 */
package app.programinfo;

import androidx.lifecycle.Observer;

public final class ResultObserver<T> implements Observer<T> {
    public final ProgramInfoComponentFragment owner;

    public ResultObserver(ProgramInfoComponentFragment programInfoComponentFragment) {
        this.owner = programInfoComponentFragment;
    }

    @Override
    public final void onChanged(T t) {
        // Any other value type fails here with ClassCastException.
        kotlin.Pair update = (kotlin.Pair) t;
        this.owner.applyItemUpdate(update);
    }
}

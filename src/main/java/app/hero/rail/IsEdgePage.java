package app.hero.rail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Checks if the given index is at either edge of a paged view.
 */
public final class IsEdgePage extends Lambda<Boolean> implements Function0<Boolean>
{
    public final int count;
    public final int index;

    public IsEdgePage(int index, int count)
    {
        super(0);
        this.index = index;
        this.count = count;
    }

    @Override
    public Boolean invoke()
    {
        // With count 1, index 0 is both edges. With count 0, only index 0 matches.
        return index == 0 || index == count - 1;
    }
}

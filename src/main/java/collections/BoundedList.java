package collections;

import java.util.ArrayList;

// A List that keeps at most a fixed number of items;
// adding beyond that removes the oldest ones from the front


public final class BoundedList<T> extends ArrayList<T> {
    /**
     * A capacity of zero or less means the list empties after every add.
     */
    public final int capacity;

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T val) {
        boolean result = super.add(val);
        // Only add(T) trims the list; addAll and add(int, T) can make it grow past capacity.
        if (super.size() > capacity)
            super.removeRange(0, super.size() - capacity);
        return result;
    }
}

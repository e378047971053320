/*
 * Walks an int progression from first toward last by step, returning last itself before it stops.
 */
package range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasNextValue;
    public final int last;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // A positive step needs first <= last, and a zero or negative step needs first >= last. An
        // empty progression starts with no next value and with nextValue parked at last.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNextValue = hasElements;
        this.nextValue = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        // Reaching last ends the walk. For 1..3 by 1, the calls return 1, 2 and 3; a fourth call
        // finds hasNextValue false and throws.
        if (value == this.last) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }
}

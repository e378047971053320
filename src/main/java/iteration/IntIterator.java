package iteration;

import java.util.Iterator;

/**
 * Iterator over ints; next boxes the value returned by nextInt.
 */
public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}

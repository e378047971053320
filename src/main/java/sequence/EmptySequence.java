package sequence;

import M0.B_2;

import java.util.Iterator;

public final class EmptySequence implements Sequence, IndexedSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public Sequence drop(int n) {
        return EMPTY;
    }

    @Override
    public Sequence take(int n) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return B_2.c;
    }
}

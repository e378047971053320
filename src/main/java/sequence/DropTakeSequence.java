package sequence;

/**
 * Source of a DropIterator: b is the underlying sequence, c how many elements to drop or take.
 */
public final class DropTakeSequence {
    public final Sequence b;
    public final int c;

    public DropTakeSequence(Sequence b, int c) {
        this.b = b;
        this.c = c;
    }
}

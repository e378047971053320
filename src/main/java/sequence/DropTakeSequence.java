package sequence;

/**
 * Source of a DropIterator: source is the underlying sequence, count how many elements to drop or
 * take.
 */
public final class DropTakeSequence {
    public final Sequence source;
    public final int count;

    public DropTakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
    }
}

package sequence;

import java.util.Iterator;

/**
 * Elements of a whose predicate c returns b.
 */
public final class FilteringSequence implements Sequence {
    public final Sequence a;
    public final boolean b;
    public final kotlin.jvm.functions.Function1 c;

    public FilteringSequence(Sequence a, boolean b, kotlin.jvm.functions.Function1 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Iterator iterator() {
        return new FilterIterator(this);
    }
}

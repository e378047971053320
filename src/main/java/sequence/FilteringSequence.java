/*
 * Wraps a source sequence with a predicate and a sendWhen flag. Iteration is handed to a
 * FilterIterator built on this object, and each call to iterator creates a new one.
 */
package sequence;

import java.util.Iterator;

/**
 * Elements of source whose predicate returns sendWhen.
 */
public final class FilteringSequence implements Sequence {
    public final Sequence source;
    /**
     * Compared with each predicate result: true keeps the matches, false keeps the rest.
     */
    public final boolean sendWhen;
    public final kotlin.jvm.functions.Function1 predicate;

    public FilteringSequence(Sequence source, boolean sendWhen, kotlin.jvm.functions.Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilterIterator(this);
    }
}

package range;

/**
 * A range of comparable values with both bounds included.
 */
public interface ClosedRange<T extends Comparable<? super T>> {
    boolean isEmpty();
}

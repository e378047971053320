/*
 * Represents an inclusive int range built on IntProgression, whose equality, hash and text depend
 * only on first and last.
 */
package range;

public final class IntRange extends IntProgression {
    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override // range.IntProgression
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Step is ignored, and any two empty ranges are equal.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (first == intRange.first) {
                if (last == intRange.last) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // range.IntProgression
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 2..5 this gives 2 * 31 + 5 = 67; all empty ranges hash to -1 to match equals.
        return (first * 31) + last;
    }

    @Override // range.IntProgression
    public final boolean isEmpty() {
        return first > last;
    }

    @Override // range.IntProgression
    public final String toString() {
        return first + ".." + last;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    /**
     * Checks only the two bounds, so step does not affect membership.
     */
    public final boolean contains(int value) {
        return first <= value && value <= last;
    }
}

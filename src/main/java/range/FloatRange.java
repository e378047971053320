/*
 * Holds a closed float interval with value equality and a text form such as 1.0..2.5.
 */
package range;

public final class FloatRange implements ClosedRange<Float> {
    public final float endInclusive;
    public final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    // Written as a negated comparison so that NaN bounds count as empty
    public final boolean isEmpty() {
        return !(start <= endInclusive);
    }

    /**
     * Compares the two boxed floats by value; a null argument throws NullPointerException when it
     * is unboxed.
     */
    public final boolean lessThanOrEqual(Float f, Float f2) {
        return f.floatValue() <= f2.floatValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FloatRange) {
            // All empty ranges are equal whatever their bounds, so 3.0..1.0 equals 5.0..2.0.
            if (isEmpty() && ((FloatRange) other).isEmpty()) {
                return true;
            }
            FloatRange floatRange = (FloatRange) other;
            if (start == floatRange.start) {
                if (endInclusive == floatRange.endInclusive) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share the hash -1, which keeps hashCode consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        // For a non-empty range, the start's hash is multiplied by 31 before the end's hash is
        // added.
        return Float.valueOf(endInclusive).hashCode() + (Float.valueOf(start).hashCode() * 31);
    }

    @Override
    public final String toString() {
        return start + ".." + endInclusive;
    }
}

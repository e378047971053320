package core

import java.io.Serializable

/**
 * Two values, printed as `(first, second)`.
 */
public data class Tuple<out A, out B>(
        public val first: A,
        public val second: B
): Serializable {
    /**
     * For example, Tuple(1, "a") prints as "(1, a)", without field names.
     */
    override fun toString(): String = "($first, $second)"
}

/*
 * Serializable holder for a thrown exception, printed as Failure(exception).
 */
package core

import java.io.Serializable

internal data class Failure(
    val exception: Throwable
) : Serializable {
    override fun toString(): String = "Failure($exception)"
}

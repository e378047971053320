/*
 * Computes a lazy value once with double-checked locking: a volatile read returns a value that is
 * already set without locking, otherwise the getter locks the instance and checks again before
 * running the initializer. UNINITIALIZED_VALUE marks the empty state, so a null result still
 * counts as initialized.
 */
package core

import java.io.Serializable

/**
 * Lazy value initialized once while holding a lock on the instance itself.
 */
internal class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // The initializer is dropped once the value is stored, since later reads never
                    // call it. If it throws, _value stays unset and the next read retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

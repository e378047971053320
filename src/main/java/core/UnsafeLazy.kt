package core

import java.io.Serializable

/**
 * Lazy value without any locking.
 *
 * [initializer] and [_value] are assigned by the creator of the instance.
 */
internal class UnsafeLazy<T> : Lazy<T>, Serializable {
    @JvmField var initializer: (() -> T)? = null
    /**
     * The creator must set this to UNINITIALIZED_VALUE. Otherwise the getter returns null without
     * initializing.
     */
    @JvmField var _value: Any? = null
    override val value: T
        get() {
            // With no lock, first access must stay on one thread.
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

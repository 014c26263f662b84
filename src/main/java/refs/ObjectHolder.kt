/*
 * A mutable box whose element starts null; @JvmField lets Java read and write it as a plain field.
 */
package refs

/**
 * A value handed between threads by reference.
 */
class ObjectHolder<T> {
    @JvmField
    var element: T? = null
}

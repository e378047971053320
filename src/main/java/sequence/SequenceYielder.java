/*
 * Abstract hook that subclasses implement to yield a value against a continuation.
 */
package sequence;

public abstract class SequenceYielder {
   public abstract void yieldValue(kotlin.coroutines.Continuation src, Object out);
}

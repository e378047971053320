package sequence;

/**
 * Subclasses decide how each value passed to yieldValue is handled.
 */
public abstract class SequenceYielder {
   public abstract void yieldValue(Q0.e_2 src, Object out);
}

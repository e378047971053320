/*
 * Sequence that also supports drop and take by element count.
 */
package sequence;

public interface IndexedSequence extends Sequence {
    Sequence drop(int howMany);

    Sequence take(int numElements);
}

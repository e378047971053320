/*
 * Minimal lazy-source contract: each call returns an iterator over the elements.
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}

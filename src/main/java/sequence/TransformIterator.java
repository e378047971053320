/*
 * Maps each source element through owner.transform as next pulls it. hasNext delegates, so it
 * yields as many elements as the source, and transform runs once per next call.
 */
package sequence;

import java.util.Iterator;

public final class TransformIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
   public final TransformSequence owner;
   public final Iterator source;

   public TransformIterator(TransformSequence owner) {
      this.owner = owner;
      this.source = owner.source.iterator();
   }

   @Override
   public boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public Object next() {
      return this.owner.transform.invoke(this.source.next());
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}

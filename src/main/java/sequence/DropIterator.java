/*
 * Lazy iterator behind drop and take over a DropTakeSequence: the one-argument constructor sets
 * kind 0 and the two-argument one sets kind 1. In drop mode the skipping happens on the first
 * hasNext or next call. For a source a, b, c, d with count 2, kind 0 yields c and d, and kind 1
 * yields a and b.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 为 0 时先跳过 remaining 个元素，否则最多取 remaining 个元素
public final class DropIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
   public final int kind;
   /**
    * Counts down once for each element skipped or returned.
    */
   public int remaining;
   public final Iterator source;

   public DropIterator(DropTakeSequence spec) {
      this.kind = 0;
      this.remaining = spec.count;
      this.source = spec.source.iterator();
   }

   @Override
   public boolean hasNext() {
      switch (this.kind) {
         case 0:
            while (true) {
               // Skipping stops when the count is used up or the source ends; with count 5 over
               // three elements, all three are skipped and false is returned.
               if (!(this.remaining > 0) || !this.source.hasNext()) {
                  return this.source.hasNext();
               }
               this.source.next();
               this.remaining--;
            }
         default:
            return this.remaining > 0 && this.source.hasNext();
      }
   }

   /**
    * The byte only selects take mode, and its value is not read.
    */
   public DropIterator(DropTakeSequence spec, byte marker) {
      this.kind = 1;
      this.source = spec.source.iterator();
      this.remaining = spec.count;
   }

   @Override
   public Object next() {
      switch (this.kind) {
         case 0:
            break;
         default:
            // Take mode stops at the count even when the source has more elements.
            if (this.remaining == 0) {
               throw new NoSuchElementException();
            } else {
               this.remaining = this.remaining - 1;
               return this.source.next();
            }
      }
      while (true) {
         if (!(this.remaining > 0) || !this.source.hasNext()) {
            // When the source is exhausted, this delegates to source.next, and that call decides
            // the exception.
            return this.source.next();
         }
         this.source.next();
         this.remaining--;
      }
   }

   @Override
   public void remove() {
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}

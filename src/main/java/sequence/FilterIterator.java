/*
 * Lazy iterator with one element of look-ahead, used by two sequences: kind 0 filters a
 * FilteringSequence, and kind 1 serves TransformSequence kind 0 and ends at the first element that
 * fails the predicate. hasNext computes and caches the next element, and next hands it out and
 * clears the cache. For the source 1, 2, 3, 1 and the predicate x < 3, kind 1 yields 1 and 2, and
 * kind 0 with sendWhen true yields 1, 2 and 1.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
   public final int kind;
   /**
    * -1 means not yet computed, 1 means pending holds the next element, and 0 means there are no
    * more elements.
    */
   public int state;
   /**
    * Cast back to the concrete type that matches kind on each use, so kind and this field's real
    * type must stay in step.
    */
   public final Sequence sequence;
   public Object pending;
   public final Iterator source;

   public FilterIterator(FilteringSequence filter) {
      this.kind = 0;
      this.sequence = filter;
      this.source = filter.source.iterator();
      this.state = -1;
   }

   // 前进到下一个谓词结果等于期望值的元素
   public void advanceMatching() {
      while (true) {
         if (this.source.hasNext()) {
            Object next = this.source.next();
            // The cast means predicate must return a Boolean, or a ClassCastException is thrown.
            Boolean matches = (Boolean) ((FilteringSequence) this.sequence).predicate.invoke(next);
            // An element is kept when the result of predicate equals sendWhen. With sendWhen false,
            // elements whose result is true are dropped.
            if (matches.booleanValue() == ((FilteringSequence) this.sequence).sendWhen) {
               this.pending = next;
               this.state = 1;
               return;
            }
         } else {
            // State 0 is final: hasNext and next only advance from -1, so the source is not read
            // again.
            this.state = 0;
            return;
         }
      }
   }

   @Override
   public boolean hasNext() {
      switch (this.kind) {
         case 0:
            if (this.state == -1) {
               this.advanceMatching();
            }
            return this.state == 1;
         default:
            if (this.state == -1) {
               this.advanceOnce();
            }
            return this.state == 1;
      }
   }

   public FilterIterator(TransformSequence sequence) {
      this.kind = 1;
      this.sequence = sequence;
      this.source = sequence.source.iterator();
      this.state = -1;
   }

   // 只取下一个元素；不满足谓词时迭代结束
   public void advanceOnce() {
      if (this.source.hasNext()) {
         Object next = this.source.next();
         // The element that fails is consumed and dropped; in the 1, 2, 3, 1 example, 3 is read
         // but not returned, and the last 1 is never read.
         if (((Boolean) ((TransformSequence) this.sequence).transform.invoke(next)).booleanValue()) {
            this.state = 1;
            this.pending = next;
            return;
         }
      }
      this.state = 0;
   }

   @Override
   public Object next() {
      Object result;
      switch (this.kind) {
         case 0:
            if (this.state == -1) {
               this.advanceMatching();
            }
            if (this.state == 0) {
               throw new NoSuchElementException();
            } else {
               result = this.pending;
               // Clearing pending drops the reference, and -1 makes the following call fetch a new
               // element.
               this.pending = null;
               this.state = -1;
               return result;
            }
         default:
            if (this.state == -1) {
               this.advanceOnce();
            }
            if (this.state == 0) {
               throw new NoSuchElementException();
            }
            result = this.pending;
            this.pending = null;
            this.state = -1;
            return result;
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

/*
 * Chooses its iterator by kind; each iterator() call builds a new one over a new source iterator,
 * so the sequence can be walked again when the source allows it. In kind 0, transform must return
 * a Boolean.
 */
package sequence;

import java.util.Iterator;

// kind 为 0 时按谓词截取（遇到不满足的元素即结束），否则对每个元素做变换
public final class TransformSequence implements Sequence {
   public final int kind;
   public final Sequence source;
   public final kotlin.jvm.functions.Function1 transform;

   public TransformSequence(Sequence source, kotlin.jvm.functions.Function1 transform, int kind) {
      this.kind = kind;
      this.source = source;
      this.transform = transform;
   }

   @Override
   public Iterator iterator() {
      switch (this.kind) {
         case 0:
            return new FilterIterator(this);
         default:
            return new TransformIterator(this);
      }
   }
}

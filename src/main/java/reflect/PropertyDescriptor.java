/*
 * Callable descriptor for properties that adds const and lateinit flags.
 */
package reflect;

public interface PropertyDescriptor extends CallableDescriptor {
   boolean isConst();

   boolean isLateinit();
}

/*
 * Property view that is read with no receiver and exposes its delegate and its getter descriptor.
 */
package reflect;

public interface GettableProperty extends PropertyDescriptor, kotlin.jvm.functions.Function0 {
   Object get();

   Object getDelegate();

   FunctionGetter getGetter();
}

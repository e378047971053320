/*
 * Property view read with one argument through get(Object); its getGetter returns void.
 */
package reflect;

public interface SettableProperty extends PropertyDescriptor, kotlin.jvm.functions.Function1 {
   Object get(Object obj);

   void getGetter();
}

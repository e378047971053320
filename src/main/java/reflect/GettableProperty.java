package reflect;

/**
 * get takes no argument here, unlike SettableProperty.get, which takes one.
 */
public interface GettableProperty extends PropertyDescriptor, Y0.a_2 {
   Object get();

   Object getDelegate();

   FunctionGetter getGetter();
}

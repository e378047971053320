package reflect;

/**
 * Here get takes one argument and getGetter returns void, unlike GettableProperty.
 */
public interface SettableProperty extends PropertyDescriptor, Y0.c_2 {
   Object get(Object obj);

   void getGetter();
}

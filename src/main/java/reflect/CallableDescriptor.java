package reflect;

import java.util.List;
import java.util.Map;

/**
 * call passes arguments positionally, while callBy passes them keyed in a map.
 */
public interface CallableDescriptor extends d1.a_2 {
   List getTypeParameters();

   Object call(Object... argumentValues);

   Object callBy(Map argumentMap);

   List getParameters();

   TypeRef getReturnType();

   d1.n_2 getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}

/*
 * Reflective view of a callable: type parameters, parameters, return type, visibility and
 * modifiers, with invocation by argument array or by map.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface CallableDescriptor extends kotlin.reflect.KAnnotatedElement {
   List getTypeParameters();

   Object call(Object... argumentValues);

   Object callBy(Map argumentMap);

   List getParameters();

   TypeRef getReturnType();

   kotlin.reflect.KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}

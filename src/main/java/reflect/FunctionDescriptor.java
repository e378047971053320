/*
 * Adds function modifier flags to CallableDescriptor and redeclares isSuspend with an unchanged
 * signature.
 */
package reflect;

public interface FunctionDescriptor extends CallableDescriptor, kotlin.Function {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}

package reflect;

/**
 * isSuspend is redeclared with the same signature it has in CallableDescriptor.
 */
public interface FunctionDescriptor extends CallableDescriptor, L0.a_2 {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}

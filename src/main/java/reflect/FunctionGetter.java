package reflect;

/**
 * The type returned by GettableProperty.getGetter. It adds nothing beyond its two supertypes.
 */
public interface FunctionGetter extends ExtendedFunctionDescriptor, Y0.a_2 {
}

/*
 * Subtype of FunctionDescriptor that adds no members of its own.
 */
package reflect;

public interface ExtendedFunctionDescriptor extends FunctionDescriptor {
}

/*
 * Combines ExtendedFunctionDescriptor with Kotlin's no-argument function type and adds nothing
 * else.
 */
package reflect;

public interface FunctionGetter extends ExtendedFunctionDescriptor, kotlin.jvm.functions.Function0 {
}

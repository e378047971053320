package reflect;

/**
 * Declares nothing beyond KAnnotatedElement. It is used as the return type of callables.
 */
public interface TypeRef extends kotlin.reflect.KAnnotatedElement {
}

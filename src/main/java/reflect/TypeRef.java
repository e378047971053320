package reflect;

/**
 * Declares nothing beyond d1.a_2. It is used as the return type of callables.
 */
public interface TypeRef extends d1.a_2 {
}

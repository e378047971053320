package velnevia;

/**
 * Stateless singleton. It adds no members beyond b0.b_2, so INSTANCE is the only instance needed.
 */
public final class EmptyCallableRef implements b0.b_2 {
   public static final EmptyCallableRef INSTANCE = new EmptyCallableRef();
}

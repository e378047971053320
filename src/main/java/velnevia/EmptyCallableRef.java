package velnevia;

/**
 * Stateless singleton. It adds no members beyond Serializable, so INSTANCE is the only instance needed.
 */
public final class EmptyCallableRef implements java.io.Serializable {
   public static final EmptyCallableRef INSTANCE = new EmptyCallableRef();
}

package function;

/**
 * An action with no arguments.
 */
public interface Action {
    void invoke();
}

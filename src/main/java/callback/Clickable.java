package callback;

/**
 * A callback that can be switched on and off; onClick runs the action.
 */
public abstract class Clickable {
    public boolean enabled;

    public Clickable(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void onClick();
}

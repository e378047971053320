/*
 * Mutable public settings fields that start at Java defaults: null, false and zero.
 */
package holders;

public final class ConfigState {
    public String label;
    public boolean enabled;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public boolean visible;
    public int count;
}

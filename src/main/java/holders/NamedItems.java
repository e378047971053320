/*
 * Titled raw list; the list reference is final, but its contents stay mutable.
 */
package holders;

import java.util.ArrayList;

public final class NamedItems {
    public final ArrayList items = new ArrayList<>();
    public String title;
}

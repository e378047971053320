/*
 * String annotation with runtime retention, so reflection can read value() while the app runs.
 */
package holders;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
	String value();
}

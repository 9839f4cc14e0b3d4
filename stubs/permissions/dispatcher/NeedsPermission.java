// Replacement for the PermissionsDispatcher 2.x annotation NeedsPermission (not served by any registry).
// The companion *Permissions classes it would generate are written by hand in the app.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    /** The permissions the annotated method is about. */
    String[] value();
}

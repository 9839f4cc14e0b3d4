// Replacement for the PermissionsDispatcher 2.x annotation RuntimePermissions (not served by any registry).
// The companion *Permissions classes it would generate are written by hand in the app.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}

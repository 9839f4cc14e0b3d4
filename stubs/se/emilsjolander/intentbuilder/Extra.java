// Replacement for the intentbuilder library's annotation se.emilsjolander.intentbuilder.Extra (not
// served by any registry). It marks a field that the hand-written *IntentBuilder class fills from the
// intent's extras.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Extra {
}

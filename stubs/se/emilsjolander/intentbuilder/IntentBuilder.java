// Replacement for the intentbuilder library's annotation se.emilsjolander.intentbuilder.IntentBuilder
// (not served by any registry). It marks an activity or service whose *IntentBuilder class the app
// writes by hand.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface IntentBuilder {
}

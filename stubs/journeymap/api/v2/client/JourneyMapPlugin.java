// Stand-in for JourneyMap's @JourneyMapPlugin: how JourneyMap finds a plugin and its API version.
package journeymap.api.v2.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JourneyMapPlugin {
    String apiVersion();
}

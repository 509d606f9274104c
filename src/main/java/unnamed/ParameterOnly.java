/*
 * Marker annotation that may only be placed on parameters and has no attributes.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
public @interface ParameterOnly {
}

/*
 * Annotation with one required string element, value. It declares no retention or target, so the
 * language defaults apply.
 */
package unnamed;

public @interface Description {
    String value();
}

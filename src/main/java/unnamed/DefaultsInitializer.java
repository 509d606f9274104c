/*
 * The static block only reads SamplerDefault.DEFAULT, which forces that interface constant to
 * initialize when this class loads.
 */
package unnamed;

public final class DefaultsInitializer {
    static {
        SamplerDefault samplerDefault = SamplerDefault.DEFAULT;
    }
}

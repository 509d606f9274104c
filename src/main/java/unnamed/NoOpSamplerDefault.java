/*
 * Stateless singleton that SamplerDefault.DEFAULT refers to; it adds no members.
 */
package unnamed;

public final class NoOpSamplerDefault implements SamplerDefault {
    public static final NoOpSamplerDefault INSTANCE = new NoOpSamplerDefault();

    private NoOpSamplerDefault() {
    }
}

/*
 * Interface whose only member is DEFAULT, bound to the no-op singleton.
 */
package unnamed;

public interface SamplerDefault {
    SamplerDefault DEFAULT = NoOpSamplerDefault.INSTANCE;
}

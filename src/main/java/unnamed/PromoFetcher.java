/*
 * Declares a suspend-style fetch that takes a request, two configs and the Continuation to resume.
 */
package unnamed;
import kotlin.coroutines.Continuation;

public interface PromoFetcher {
    Object fetch(PromoRequest request, ChimeConfig chimeConfig, PromoConfig promoConfig, Continuation cont);
}

/*
 * Holds thirteen javax.inject providers. Each of the three constructors takes them in its own
 * parameter order and null-checks its own subset, throwing NullPointerException for a null among
 * them. The byte[] parameters are never read; they only give overloads of equal provider count
 * distinct signatures. Across all three constructors, only providerA, providerC, providerF,
 * providerI and providerJ are guaranteed non-null. Code reading any other field must allow for
 * null, depending on which constructor built the bundle.
 */
package unnamed;

import java.util.Objects;
import javax.inject.Provider;

public final class DependencyBundle {
    public final Provider providerF;
    public final Provider providerG;
    public final Provider providerD;
    public final Provider providerH;

    public final Provider providerB;
    public final Provider providerE;
    public final Provider providerL;
    public final Provider providerA;
    public final Provider providerI;
    public final Provider providerK;
    public final Provider providerM;
    public final Provider providerC;
    public final Provider providerJ;
    /**
     * Parameter order F, G, D, H, B, E, L, A, I, K, M, C, J; providerB and providerE are stored
     * without a check and may be null.
     */
    public DependencyBundle(Provider providerF, Provider providerG, Provider providerD, Provider providerH, Provider providerB, Provider providerE, Provider providerL, Provider providerA, Provider providerI, Provider providerK, Provider providerM, Provider providerC, Provider providerJ, byte[] dummy) {
        this.providerF = (Provider) Objects.requireNonNull(providerF);
        this.providerG = (Provider) Objects.requireNonNull(providerG);
        this.providerD = (Provider) Objects.requireNonNull(providerD);
        this.providerH = (Provider) Objects.requireNonNull(providerH);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerL = (Provider) Objects.requireNonNull(providerL);
        this.providerA = (Provider) Objects.requireNonNull(providerA);
        this.providerI = (Provider) Objects.requireNonNull(providerI);
        this.providerK = (Provider) Objects.requireNonNull(providerK);
        this.providerM = (Provider) Objects.requireNonNull(providerM);
        this.providerC = (Provider) Objects.requireNonNull(providerC);
        this.providerJ = (Provider) Objects.requireNonNull(providerJ);
    }

    /**
     * Parameter order A, J, C, G, L, I, H, K, F, B, E, D, M, with two marker arrays selecting this
     * overload; providerL, providerH, providerB, providerE and providerD may be null.
     */
    public DependencyBundle(Provider providerA, Provider providerJ, Provider providerC, Provider providerG, Provider providerL, Provider providerI, Provider providerH, Provider providerK, Provider providerF, Provider providerB, Provider providerE, Provider providerD, Provider providerM, byte[] dummy0, byte[] dummy1) {
        this.providerA = (Provider) Objects.requireNonNull(providerA);
        this.providerJ = (Provider) Objects.requireNonNull(providerJ);
        this.providerC = (Provider) Objects.requireNonNull(providerC);
        this.providerG = (Provider) Objects.requireNonNull(providerG);
        this.providerL = providerL;
        this.providerI = (Provider) Objects.requireNonNull(providerI);
        this.providerH = providerH;
        this.providerK = (Provider) Objects.requireNonNull(providerK);
        this.providerF = (Provider) Objects.requireNonNull(providerF);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerM = (Provider) Objects.requireNonNull(providerM);
    }

    /**
     * Alphabetical order with no marker array; providerG, providerH, providerK and providerM are
     * stored unchecked and may be null, while the other nine must be non-null.
     */
    public DependencyBundle(Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, Provider providerG, Provider providerH, Provider providerI, Provider providerJ, Provider providerK, Provider providerL, Provider providerM) {
        this.providerA = (Provider) Objects.requireNonNull(providerA);
        this.providerB = (Provider) Objects.requireNonNull(providerB);
        this.providerC = (Provider) Objects.requireNonNull(providerC);
        this.providerD = (Provider) Objects.requireNonNull(providerD);
        this.providerE = (Provider) Objects.requireNonNull(providerE);
        this.providerF = (Provider) Objects.requireNonNull(providerF);
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = (Provider) Objects.requireNonNull(providerI);
        this.providerJ = (Provider) Objects.requireNonNull(providerJ);
        this.providerK = providerK;
        this.providerL = (Provider) Objects.requireNonNull(providerL);
        this.providerM = providerM;
    }
}

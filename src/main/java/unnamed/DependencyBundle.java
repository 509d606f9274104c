package unnamed;

import java.util.Objects;

/**
 * Holds thirteen providers. The three constructors differ in parameter order and in which
 * providers may be null. The trailing byte[] parameters only tell the overloads apart and are
 * never read.
 */
public final class DependencyBundle {
    public final lub providerF;
    public final lub providerG;
    public final lub providerD;
    public final lub providerH;

    public final lub providerB;
    public final lub providerE;
    public final lub providerL;
    public final lub providerA;
    public final lub providerI;
    public final lub providerK;
    public final lub providerM;
    public final lub providerC;
    public final lub providerJ;
    /**
     * providerB and providerE may be null here; all others are required.
     */
    public DependencyBundle(lub providerF, lub providerG, lub providerD, lub providerH, lub providerB, lub providerE, lub providerL, lub providerA, lub providerI, lub providerK, lub providerM, lub providerC, lub providerJ, byte[] dummy) {
        this.providerF = (lub) Objects.requireNonNull(providerF);
        this.providerG = (lub) Objects.requireNonNull(providerG);
        this.providerD = (lub) Objects.requireNonNull(providerD);
        this.providerH = (lub) Objects.requireNonNull(providerH);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerL = (lub) Objects.requireNonNull(providerL);
        this.providerA = (lub) Objects.requireNonNull(providerA);
        this.providerI = (lub) Objects.requireNonNull(providerI);
        this.providerK = (lub) Objects.requireNonNull(providerK);
        this.providerM = (lub) Objects.requireNonNull(providerM);
        this.providerC = (lub) Objects.requireNonNull(providerC);
        this.providerJ = (lub) Objects.requireNonNull(providerJ);
    }

    /**
     * providerL, providerH, providerB, providerE and providerD may be null here.
     */
    public DependencyBundle(lub providerA, lub providerJ, lub providerC, lub providerG, lub providerL, lub providerI, lub providerH, lub providerK, lub providerF, lub providerB, lub providerE, lub providerD, lub providerM, byte[] dummy0, byte[] dummy1) {
        this.providerA = (lub) Objects.requireNonNull(providerA);
        this.providerJ = (lub) Objects.requireNonNull(providerJ);
        this.providerC = (lub) Objects.requireNonNull(providerC);
        this.providerG = (lub) Objects.requireNonNull(providerG);
        this.providerL = providerL;
        this.providerI = (lub) Objects.requireNonNull(providerI);
        this.providerH = providerH;
        this.providerK = (lub) Objects.requireNonNull(providerK);
        this.providerF = (lub) Objects.requireNonNull(providerF);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerM = (lub) Objects.requireNonNull(providerM);
    }

    /**
     * providerG, providerH, providerK and providerM may be null here.
     */
    public DependencyBundle(lub providerA, lub providerB, lub providerC, lub providerD, lub providerE, lub providerF, lub providerG, lub providerH, lub providerI, lub providerJ, lub providerK, lub providerL, lub providerM) {
        this.providerA = (lub) Objects.requireNonNull(providerA);
        this.providerB = (lub) Objects.requireNonNull(providerB);
        this.providerC = (lub) Objects.requireNonNull(providerC);
        this.providerD = (lub) Objects.requireNonNull(providerD);
        this.providerE = (lub) Objects.requireNonNull(providerE);
        this.providerF = (lub) Objects.requireNonNull(providerF);
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = (lub) Objects.requireNonNull(providerI);
        this.providerJ = (lub) Objects.requireNonNull(providerJ);
        this.providerK = providerK;
        this.providerL = (lub) Objects.requireNonNull(providerL);
        this.providerM = providerM;
    }
}

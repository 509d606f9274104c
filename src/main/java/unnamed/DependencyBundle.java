package unnamed;

import java.util.Objects;

/**
 * Holds thirteen providers. The three constructors differ in parameter order and in which
 * providers may be null. The trailing byte[] parameters only tell the overloads apart and are
 * never read.
 */
public final class DependencyBundle {
    public final ktv providerF;
    public final ktv providerG;
    public final ktv providerD;
    public final ktv providerH;

    public final ktv providerB;
    public final ktv providerE;
    public final ktv providerL;
    public final ktv providerA;
    public final ktv providerI;
    public final ktv providerK;
    public final ktv providerM;
    public final ktv providerC;
    public final ktv providerJ;
    /**
     * providerB and providerE may be null here; all others are required.
     */
    public DependencyBundle(ktv providerF, ktv providerG, ktv providerD, ktv providerH, ktv providerB, ktv providerE, ktv providerL, ktv providerA, ktv providerI, ktv providerK, ktv providerM, ktv providerC, ktv providerJ, byte[] dummy) {
        this.providerF = (ktv) Objects.requireNonNull(providerF);
        this.providerG = (ktv) Objects.requireNonNull(providerG);
        this.providerD = (ktv) Objects.requireNonNull(providerD);
        this.providerH = (ktv) Objects.requireNonNull(providerH);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerL = (ktv) Objects.requireNonNull(providerL);
        this.providerA = (ktv) Objects.requireNonNull(providerA);
        this.providerI = (ktv) Objects.requireNonNull(providerI);
        this.providerK = (ktv) Objects.requireNonNull(providerK);
        this.providerM = (ktv) Objects.requireNonNull(providerM);
        this.providerC = (ktv) Objects.requireNonNull(providerC);
        this.providerJ = (ktv) Objects.requireNonNull(providerJ);
    }

    /**
     * providerL, providerH, providerB, providerE and providerD may be null here.
     */
    public DependencyBundle(ktv providerA, ktv providerJ, ktv providerC, ktv providerG, ktv providerL, ktv providerI, ktv providerH, ktv providerK, ktv providerF, ktv providerB, ktv providerE, ktv providerD, ktv providerM, byte[] dummy0, byte[] dummy1) {
        this.providerA = (ktv) Objects.requireNonNull(providerA);
        this.providerJ = (ktv) Objects.requireNonNull(providerJ);
        this.providerC = (ktv) Objects.requireNonNull(providerC);
        this.providerG = (ktv) Objects.requireNonNull(providerG);
        this.providerL = providerL;
        this.providerI = (ktv) Objects.requireNonNull(providerI);
        this.providerH = providerH;
        this.providerK = (ktv) Objects.requireNonNull(providerK);
        this.providerF = (ktv) Objects.requireNonNull(providerF);
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerM = (ktv) Objects.requireNonNull(providerM);
    }

    /**
     * providerG, providerH, providerK and providerM may be null here.
     */
    public DependencyBundle(ktv providerA, ktv providerB, ktv providerC, ktv providerD, ktv providerE, ktv providerF, ktv providerG, ktv providerH, ktv providerI, ktv providerJ, ktv providerK, ktv providerL, ktv providerM) {
        this.providerA = (ktv) Objects.requireNonNull(providerA);
        this.providerB = (ktv) Objects.requireNonNull(providerB);
        this.providerC = (ktv) Objects.requireNonNull(providerC);
        this.providerD = (ktv) Objects.requireNonNull(providerD);
        this.providerE = (ktv) Objects.requireNonNull(providerE);
        this.providerF = (ktv) Objects.requireNonNull(providerF);
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = (ktv) Objects.requireNonNull(providerI);
        this.providerJ = (ktv) Objects.requireNonNull(providerJ);
        this.providerK = providerK;
        this.providerL = (ktv) Objects.requireNonNull(providerL);
        this.providerM = providerM;
    }
}

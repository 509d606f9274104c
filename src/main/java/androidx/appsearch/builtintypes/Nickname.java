package androidx.appsearch.builtintypes;

import java.util.Collections;
import java.util.Objects;

import java.util.Collections;
import java.util.List;

import unnamed.Checks;

/**
 * Representation of AppSearch Nickname type.
 */
public class Nickname {
    /**
     * Nickname Constructor.
     *
     * @param name value with the nickname
     * @param identifier value with the identifier for the origin of the nickname
     * @param alternateNames list of alternate names
     * @param label value of the label of the named entity
     */
    public Nickname(String name,
        String identifier,
        List<String> alternateNames,
        String label) {
        Checks.checkNotNull(name);
        this.name = name;
        Checks.checkNotNull(identifier);
        this.identifier = identifier;
        Checks.checkNotNull(label);
        this.label = label;
        // A null list becomes an empty list, so alternateNames is never null and a null input
        // compares equal to an empty one.
        if(alternateNames == null){
            this.alternateNames = Collections.emptyList();
        }
        else{
            this.alternateNames = Collections.unmodifiableList(alternateNames);
        }
    }

    /**
     * The actual nickname.
     */
    public final String name;
    /**
     * The source of the nickname.
     */
    public final String identifier;
    /**
     * A list of alternate names.
     */
    public final List<String> alternateNames;
    /**
     * Name or label for this nickname.
     */
    public final String label;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than a class check, so a G3Nickname equals a plain Nickname with
        // the same four fields; attributionInfo plays no part.
        if (!(obj instanceof Nickname)) {
            return false;
        }
        Nickname rhs = (Nickname) obj;
        return Objects.equals(this.name, rhs.name)
            && Objects.equals(this.identifier, rhs.identifier)
            && Objects.equals(this.alternateNames, rhs.alternateNames)
            && Objects.equals(this.label, rhs.label);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Objects.hash(this.name, this.identifier, this.alternateNames, this.label);
    }
}

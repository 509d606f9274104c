/*
 * Mutable key of up to three classes with value equality. set lets one instance be refilled and
 * reused, since equals and hashCode read the current fields.
 */
package unnamed;

import com.google.common.base.Objects;

public final class MultiClassKey {
    private Class first;
    private Class second;
    private Class third;

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        set(cls, cls2, cls3);
    }

    public final void set(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        // first and second must be non-null or equals throws; third may be null and is compared
        // null-safely.
        if (!this.first.equals(multiClassKey.first) || !this.second.equals(multiClassKey.second)) {
            return false;
        }
        return Objects.equal(this.third, multiClassKey.third);
    }

    @Override
    public final int hashCode() {
        Class cls = this.third;
        // A null third contributes 0. For example, hashes 1 and 2 with a null third give
        // (1*31+2)*31 = 1023.
        return ((((this.first.hashCode() * 31) + this.second.hashCode()) * 31) + (cls != null ? cls.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + "}";
    }

    public MultiClassKey() {
    }

    public MultiClassKey(int i) {
    }
}

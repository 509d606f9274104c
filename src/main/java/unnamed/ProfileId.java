/*
 * One user profile that a cross-profile calendar load addresses. Value 0 is the profile the app
 * runs in, whose calendar is read directly; any other value is the other profile, reached through
 * the cross-profile connection.
 */
package unnamed;

public final class ProfileId {
    public final int value;

    public ProfileId(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ProfileId && ((ProfileId) other).value == value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        return "ProfileId{" + value + "}";
    }
}

package unnamed;

/**
 * One star of the sleep sounds screen's starfield (StarfieldView): its position on the plane, its
 * depth now, at the last frame and at birth, and its age and lifetime in milliseconds. A new star
 * has age and lifetime 0, so the first frame respawns it.
 */
public final class Star {
    public float x;
    public float y;
    public float z;
    public float previousZ;
    public float maxZ;
    public float age;
    public float lifetime;
}

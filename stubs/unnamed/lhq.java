// Stand-in for the binder transport options of the weather channel, which can't be had here: the security policy and the bind-service flags.
package unnamed;

public final class lhq {
    public lhm d;
    public int e = lhi.a.b;
}

/*
 * Holds two av instances and a 32-slot aw array whose entries start as null.
 */
package unnamed;

public final class as
{

    public as()
    {
        b = new av();
        c = new av();
        a = new aw[32];
    }

    final av b;
    final av c;
    aw a[];
}

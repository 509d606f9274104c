/*
 * Holds the single shared IndexedLambda created with index 10.
 */
package unnamed;

public final class LambdaHolderTen
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(10);
    }
}

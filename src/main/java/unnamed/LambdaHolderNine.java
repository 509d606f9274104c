/*
 * Holds the single shared IndexedLambda created with index 9.
 */
package unnamed;

public final class LambdaHolderNine
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(9);
    }
}

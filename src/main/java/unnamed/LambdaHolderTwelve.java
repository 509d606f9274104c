/*
 * Holds the single shared IndexedLambda created with index 12.
 */
package unnamed;

public final class LambdaHolderTwelve
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(12);
    }
}

// Stand-in for the request details of the App Actions service library, which can't be had here: the package of the app that made the request.
package unnamed;

public class RequestMetadata {
    public final String callerPackage;

    public RequestMetadata(String callerPackage) {
        this.callerPackage = callerPackage;
    }
}

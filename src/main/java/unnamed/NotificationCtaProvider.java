/*
 * Value holder that pairs a one-argument function with a three-argument function; equals, hashCode
 * and toString all use both fields.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationCtaProvider {
    public final Function1 text;
    public final Function3 intent;

    public NotificationCtaProvider(Function1 filter, Function3 ctaintent) {
        text = filter;
        intent = ctaintent;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean f = true;
        if(this == obj) return true;
        if(!(obj instanceof NotificationCtaProvider)) return false;
        NotificationCtaProvider providerobj = (NotificationCtaProvider) obj;
        if(!Intrinsics.areEqual(text, providerobj.text)) return false;
	if(!Intrinsics.areEqual(intent, providerobj.intent)) return false;

	return f;
    }

    @Override
    public final int hashCode() {
	// Combines the fields as 31 * hash(text) + hash(intent). Unlike equals, this throws if either
	// field is null.
	int i = 31 * text.hashCode();
	return intent.hashCode() + i;
    }

    @Override
    public final String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("NotificationCtaProvider(text=");
	sb.append(text);
	sb.append(", intent=");
	sb.append(intent);
	sb.append(")");
	return sb.toString();
    }
}

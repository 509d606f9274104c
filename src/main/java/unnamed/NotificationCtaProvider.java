package unnamed;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value pair of text and intent. equals uses lyr.g on each field, while hashCode calls hashCode
 * directly, so a null field throws there.
 */
public final class NotificationCtaProvider {
    public final Filter text;
    public final CtaIntent intent;

    public NotificationCtaProvider(Filter filter, CtaIntent ctaintent) {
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
	// 31 * text + intent, using the same two fields as equals.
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

package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.function.Function;

/**
 * The document id of a weather registration (kind 11) or client location (kind 12), read through
 * the id property reference in the delegate; split out of FunctionWrapper, which merged unrelated
 * functions.
 */
public final class DocumentIdFunction implements Function {

    private final int kind;

    public final Object delegate;

    public DocumentIdFunction(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 11:
                Object findInMap = this.delegate;
                Registration registration = (Registration) input;
                ClockUtils clockUtils = DocumentType.DEFAULT_FACTORY;
                Intrinsics.checkNotNullParameter(registration, "p0");
                return ((Function1) findInMap).invoke(registration);
            case 12:
            default:
                Object find = this.delegate;
                ClientLocation clientLocation = (ClientLocation) input;
                ClockUtils clockUtils2 = DocumentType.DEFAULT_FACTORY;
                Intrinsics.checkNotNullParameter(clientLocation, "p0");
                return ((Function1) find).invoke(clientLocation);
        }
    }
}

package unnamed;

import java.util.function.Function;

/**
 * Wraps a new Client in a ClientWrapper for a string input and marks the shared flag. Moved out of
 * WidgetRemoteViewsFunction (its decompiled third kind), where the decompiler had merged it with
 * the widget layout functions.
 */
public final class ClientWrapperFunction implements Function {
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public ClientWrapperFunction(Object owner, Object argument, Object extra) {
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object input) {
        String extra = (String) input;
        Object argument = this.argument;
        Object holder = Client.DEFAULT;

        ClientOptions holderRef = (ClientOptions) owner;
        Loggable loggable = (Loggable) argument;

        Client result = new Client(loggable, holderRef);
        boolean value = holderRef.enabled;
        ClientWrapper wrapper = new ClientWrapper(result);
        // For this kind, extra must be a boolean array of at least one element; index 0 is
        // set each time apply runs.
        boolean[] flags = (boolean[]) this.extra;
        flags[0] = true;
        return wrapper;
    }
}

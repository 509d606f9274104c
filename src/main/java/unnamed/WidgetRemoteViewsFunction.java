package unnamed;

import android.util.Size;

import java.util.function.Function;

/**
 * Behaviour is chosen by kind, and each branch of apply casts the untyped fields differently. Kind
 * 0 renders stacked-widget RemoteViews for a Size. Kind 1 renders digital-widget RemoteViews. (The
 * decompiler's third kind, which builds a ClientWrapper, is ClientWrapperFunction.)
 */
public final class WidgetRemoteViewsFunction implements Function {
    private final int kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    /**
     * Kind 0 expects this layout: owner is the stacked controller, argument the WidgetTheme,
     * extra the next-alarm text.
     */
    public WidgetRemoteViewsFunction(DigitalStackedAppWidgetController owner, WidgetTheme argument, String extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * kind does not change chaining; every branch uses the default andThen.
     */
    @Override
    public final Function andThen(Function after) {
        int id = kind;
        if (id != 0) {
            if (id != 1) {
                return Function.super.andThen(after);
            }
            return Function.super.andThen(after);
        }
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object input) {
        int id = kind;
        if (id != 0) {
            {
                Object argument = this.argument;
                Object owner = this.owner;
                Object extra = this.extra;
                Size size = (Size) input;
                String label = (String) extra;
                WidgetTheme future = (WidgetTheme) owner;
                DigitalAppWidgetController controller = (DigitalAppWidgetController) argument;
                // Kind 1 reads owner as the WidgetTheme and argument as the controller, the
                // reverse of kind 0.
                return controller.buildRemoteViews(future, true, label, size);
            }
        } else {
            Object controller = this.owner;
            Object future = this.argument;
            Object label = this.extra;
            Size size = (Size) input;
            String text = (String) label;
            WidgetTheme prev = (WidgetTheme) future;
            DigitalStackedAppWidgetController widget = (DigitalStackedAppWidgetController) controller;
            return widget.buildRemoteViews(prev, true, text, size);
        }
    }

    public final Function compose(Function before) {
        int id = kind;
        if (id != 0) {
            if (id != 1) {
                return Function.super.compose(before);
            }
            return Function.super.compose(before);
        }
        return Function.super.compose(before);
    }

    /**
     * Parameter order is argument, then owner, unlike the typed constructor; swapping them breaks
     * the casts in apply.
     */
    public WidgetRemoteViewsFunction(Object argument, Object owner, Object extra, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.owner = owner;
        this.extra = extra;
    }
}

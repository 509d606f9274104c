/*
 * Wraps an ActionBarContextView: the title, subtitle, custom view and title-optional flag are
 * forwarded to that view and read back from it. G, K, f and g pass on to the callback field's d, b
 * and a methods. The menu field is a gu built on the context view's context, with its b field set
 * to this object.
 */
package unnamed;

import android.content.Context;
import androidx.appcompat.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends fx implements gs {
    private final Context context;
    private final ActionBarContextView contextView;
    private final fw callback;
    public final gu menu;
    /**
     * Makes f() call callback.a at most once.
     */
    private boolean finished;
    /**
     * Held weakly, so c() returns null once the view has been collected.
     */
    private WeakReference viewRef;

    public ToolbarActionMode(Context context, ActionBarContextView contextView,
                             fw callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        gu menu = new gu(contextView.getContext());
        menu.C();
        this.menu = menu;
        this.menu.b = this;
    }

    /**
     * Calls g() first, so callback.d sees the menu before contextView.o() runs.
     */
    @Override
    public final void G(gu builder) {
        this.g();
        this.contextView.o();
    }

    /**
     * The menu argument is ignored; the callback decides from the item alone.
     */
    @Override
    public final boolean K(gu menu, MenuItem item) {
        return this.callback.b(this, item);
    }

    @Override
    public final Menu a() {
        return this.menu;
    }

    /**
     * Builds a new gd on each call.
     */
    @Override
    public final MenuInflater b() {
        ActionBarContextView contextView = this.contextView;
        return new gd(contextView.getContext());
    }

    @Override
    public final View c() {
        WeakReference viewRef = this.viewRef;
        if (viewRef != null) {
            return (View) viewRef.get();
        } else {
            return null;
        }
    }

    @Override
    public final CharSequence d() {
        return this.contextView.h;
    }

    @Override
    public final CharSequence e() {
        return this.contextView.g;
    }

    @Override
    public final void f() {
        // Later calls do nothing.
        if (!this.finished) {
            this.finished = true;
            this.callback.a(this);
        }
    }

    @Override
    public final void g() {
        gu menu = this.menu;
        this.callback.d(this, menu);
    }

    @Override
    public final void h(View view) {
        this.contextView.j(view);
        // A null view clears viewRef, so c() returns null.
        this.viewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void i(int resId) {
        // The string resource is resolved with this object's own context, not the context view's.
        this.j(this.context.getString(resId));
    }

    @Override
    public final void j(CharSequence title) {
        this.contextView.k(title);
    }

    @Override
    public final void k(int resId) {
        this.l(this.context.getString(resId));
    }

    @Override
    public final void l(CharSequence subtitle) {
        this.contextView.l(subtitle);
    }

    @Override
    public final void m(boolean titleOptional) {
        // Stored in the inherited field e before the context view is updated.
        this.e = titleOptional;
        this.contextView.m(titleOptional);
    }

    @Override
    public final boolean n() {
        return this.contextView.j;
    }
}

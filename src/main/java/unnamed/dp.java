/*
 * Abstract base class with nine abstract methods and three kinds of concrete defaults. b, d, g, h,
 * k, m, o, u and y throw NullPointerException, so a subclass must override any of them that gets
 * called. f and r do nothing; l, n, p and q return false; c returns null.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

public abstract class dp
{
    public Context b() {
        throw null;
    }
    
    public fx c(final fw callback) {
        return null;
    }
    
    public void d(final boolean enabled) {
        throw null;
    }
    
    public void f() {
    }
    
    public void g(final boolean enabled) {
        throw null;
    }
    
    public void h(final boolean enabled) {
        throw null;
    }
    
    public void k(final CharSequence text) {
        throw null;
    }
    
    public boolean l() {
        return false;
    }
    
    public boolean m() {
        throw null;
    }
    
    public boolean n() {
        return false;
    }
    
    public boolean o(final int keyCode, final KeyEvent keyEvent) {
        throw null;
    }
    
    public boolean p(final KeyEvent keyEvent) {
        return false;
    }
    
    public boolean q() {
        return false;
    }
    
    public void r() {
    }
    
    public void u() {
        throw null;
    }
    
    public void y() {
        throw null;
    }
    
    /**
     * Every concrete subclass must implement a, e, i, j, s, t, v, w and x.
     */
    public abstract int a();
    
    public abstract void e();
    
    public abstract void i(final int value);
    
    public abstract void j(final CharSequence text);
    
    public abstract void s();
    
    public abstract void t();
    
    public abstract void v();
    
    public abstract void w();
    
    public abstract void x();
}

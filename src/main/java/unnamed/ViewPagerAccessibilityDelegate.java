/*
 * An air subclass whose c override keeps the base result, then passes four amd constants to L on
 * the node. The constructor only rejects a null DeskClockViewPager.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.widget.DeskClockViewPager;

import java.util.Objects;

public final class ViewPagerAccessibilityDelegate extends air
{
    public ViewPagerAccessibilityDelegate(final DeskClockViewPager deskClockViewPager) {
        super();
        Objects.requireNonNull(deskClockViewPager);
    }
    
    @Override
    public final void c(final View view, final ame nodeInfo) {
        super.c(view, nodeInfo);
        nodeInfo.L(amd.j);
        nodeInfo.L(amd.h);
        nodeInfo.L(amd.c);
        nodeInfo.L(amd.d);
    }
}

/*
 * A touch delegate that fans each touch event out to child delegates kept per view in insertion
 * order, and merges their accessibility touch-delegate info. The group's own bounds are a shared
 * empty Rect, so all touch areas come from the children that callers put into the public delegates
 * map. For accessibility, each child must report exactly one region, which is mapped to its view.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Region;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TouchDelegateGroup extends TouchDelegate
{
    public static final int EMPTY_FLAGS;
    private static final Rect tempRect;
    /**
     * Maps each view to its TouchDelegate; the LinkedHashMap's insertion order sets the dispatch
     * order.
     */
    public final Map delegates;
    
    public TouchDelegateGroup(final View view) {
        // A shared empty Rect serves as the group's own bounds; the real hit areas come from the
        // children.
        super(TouchDelegateGroup.tempRect, view);
        delegates = new LinkedHashMap();
    }
    
    @Override
    public final AccessibilityNodeInfo.TouchDelegateInfo getTouchDelegateInfo() {
        final Map delegates = this.delegates;
        if (delegates.isEmpty()) {
            // With no children, the group reports the base class's info for its own empty bounds.
            return super.getTouchDelegateInfo();
        }
        final Map<Region, View> regions = new ArrayMap<>(delegates.size());
        for (final View view : (Set<View>) delegates.keySet()) {
            final TouchDelegate touchDelegate = (TouchDelegate)delegates.get(view);
            if (touchDelegate == null) {
                throw new IllegalStateException("Required value was null.");
            }
            final AccessibilityNodeInfo.TouchDelegateInfo childInfo = touchDelegate.getTouchDelegateInfo();
            // Each child must not itself be a group and must report exactly one region; otherwise
            // the checks reject the merge.
            Checks.checkArgument(!(touchDelegate instanceof TouchDelegateGroup), null);
            boolean singleRegion = true;
            if (childInfo.getRegionCount() != 1) {
                singleRegion = false;
            }
            Checks.checkArgument(singleRegion, null);
            // Maps each child's only region to its view, so accessibility services target that
            // view when the region is activated.
            regions.put(childInfo.getRegionAt(0), view);
        }
        return new AccessibilityNodeInfo.TouchDelegateInfo(regions);
    }
    
    // Every delegate sees the event at its original location; true if any of them handled it.
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        final Iterator<TouchDelegate> iterator = delegates.values().iterator();
        boolean handled = false;
        while (iterator.hasNext()) {
            final TouchDelegate touchDelegate = iterator.next();
            // Reset before each call because a TouchDelegate can move the event's location when it
            // forwards it, which would shift what later delegates receive.
            motionEvent.setLocation(x, y);
            // There is no early exit: every delegate gets the event even after one has handled it.
            if (!touchDelegate.onTouchEvent(motionEvent) && !handled) {
                continue;
            }
            handled = true;
        }
        return handled;
    }
    
    static {
        EMPTY_FLAGS = 0;
        tempRect = new Rect();
    }
}

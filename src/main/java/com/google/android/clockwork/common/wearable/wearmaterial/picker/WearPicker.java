/*
 * A ConstraintLayout picker that inflates a header, a subtitle, a hint, a toggle button and a
 * centered recycler list, and treats the item at the recycler's center as the selection. Items
 * enter through setItems, which wraps them in a new PickerAdapter. getItem and getItemCount read
 * back through that adapter and fall back to null or 0 when none is set, while getSelectedIndex
 * reads the recycler's centered position. updateHeader, updateLabels, updateIcons and applyHint
 * derive the visible text, the accessibility pane title, the toggle icon and the hint decoration
 * from that selection. Each layout pass reposts a deferred update runnable, and attach and detach
 * pair the adding and removing of the accessibility-state and pre-draw listeners.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccessibilityHelper;
import unnamed.AccessibilityStateListener;
import unnamed.CenterChangeListener;
import unnamed.ScreenClickListener;
import unnamed.ControllerBinding;
import unnamed.DelayedAction;
import unnamed.HeaderAccessibilityDelegate;
import unnamed.PaneTitleUpdater;
import unnamed.PickerAdapter;
import unnamed.PickerCallback;
import unnamed.PickerCenterListener;
import unnamed.PickerItem;
import unnamed.PickerStyleable;
import unnamed.PreDrawListener;
import unnamed.ScrapBucket;
import unnamed.SelectionCallback;
import unnamed.SelectionChangeCallback;
import unnamed.SelectionListener;
import unnamed.TextCompat;
import unnamed.ThemeUtils;
import unnamed.ValueAccessibilityDelegate;

public final class WearPicker extends ConstraintLayout {
    /**
     * A MeasureSpec of size 0 and mode 0, which is MeasureSpec.UNSPECIFIED, built once in the
     * static initializer.
     */
    public static final int unspecifiedMeasureSpec;
    public CharSequence downDescription;
    public TextView hintView;
    public PaneTitleUpdater hintAnnouncer;
    /**
     * Height last passed to applyHint. It starts at -2, and the constructor also uses that value
     * as the default when it reads the hint dimension attribute.
     */
    public int hintIndex;
    /**
     * Set in the constructor to whether the header's layout-params width is negative, meaning a
     * MATCH_PARENT or WRAP_CONTENT value rather than a pixel size.
     */
    public boolean hasFixedWidth;
    public TextView headerView;
    public TextView subtitleView;
    public WearCircularButton toggleButton;
    public CenteredRecyclerView recyclerView;
    public final AccessibilityHelper accessibilityHelper;
    public boolean accessibilityEnabled;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public Runnable layoutRunnable;
    /**
     * Written by updateIcons: 0 when there is no default icon, 2 when the alternate icon is shown,
     * 1 otherwise.
     */
    public int arrowMode;
    public CharSequence upDescription;
    /**
     * Header texts indexed by selectedIndex in updateHeader; whether this is non-null when
     * setItems runs decides the new adapter's hasHeaders flag.
     */
    public List items;
    public SelectionCallback selectionCallback;
    /**
     * Index into items shown by the header, with -1 hiding it; kept apart from getSelectedIndex,
     * which reads the recycler's center instead.
     */
    public int selectedIndex;
    public final Set scrollListeners;
    public CharSequence moreDescription;
    public CharSequence lessDescription;
    public CharSequence selectDescription;
    /**
     * Copied into each adapter built by setItems; true by default and overridable by styleable
     * attribute 0 in the constructor.
     */
    private boolean looping;
    /**
     * Maps a listener to its ControllerBinding, so a listener already present reuses its stored
     * binding.
     */
    private final Map controllerMap;
    private final Set selectionListeners;
    private final Runnable updateRunnable;
    /**
     * Created during construction, so it posts to the looper of the thread that built the view.
     */
    private final Handler handler;
    private Drawable defaultIcon;
    private Drawable alternateIcon;
    private AccessibilityManager.AccessibilityStateChangeListener accessibilityListener;

    public WearPicker(Context context) {
        this(context, null);
    }

    /**
     * Returns the centered item's contentDescription, or its label when that description is null
     * or empty; returns null when the centered index is negative or the adapter has no item there.
     */
    private final CharSequence describeSelection() {
        PickerItem item;
        int index = this.getSelectedIndex();
        if (index < 0) {
            item = null;
        } else {
            item = this.getItem(index);
        }
        if (item == null) {
            return null;
        }
        return TextUtils.isEmpty(item.contentDescription) ? item.label : item.contentDescription;
    }

    /**
     * Returns null when no adapter is set; otherwise range handling is left to the adapter.
     */
    public final PickerItem getItem(int position) {
        PickerAdapter pickerAdapter = (PickerAdapter)this.recyclerView.adapter;
        if (pickerAdapter == null) {
            return null;
        }
        return pickerAdapter.getItem(position);
    }

    /**
     * Returns the item's value, or -1 when getItem finds no item.
     */
    public final int getItemId(int position) {
        PickerItem pickerItem = this.getItem(position);
        if (pickerItem != null) {
            return pickerItem.getValue();
        }
        return -1;
    }

    public final int getItemCount() {
        PickerAdapter pickerAdapter = (PickerAdapter)this.recyclerView.adapter;
        if (pickerAdapter != null) {
            return pickerAdapter.getItemCount();
        }
        return 0;
    }

    /**
     * The selection is not stored; it is whatever position the recycler currently centers.
     */
    public final int getSelectedIndex() {
        return this.recyclerView.getCenteredPosition();
    }

    /**
     * With the header visible, the selection is announced only as the accessibility pane title and
     * the subtitle is hidden. Otherwise the subtitle shows the label, with describeSelection as
     * its content description. Example: an item labelled "5" with an empty description gives
     * subtitle text "5" and content description "5".
     */
    public final void updateLabels() {
        PickerItem item = this.getItem(this.getSelectedIndex());
        CharSequence label = null;
        if (item != null) {
            label = item.label;
        }
        CharSequence charSequence = this.describeSelection();
        if (this.headerView.getVisibility() == View.VISIBLE) {
            this.subtitleView.setVisibility(View.GONE);
            this.setAccessibilityPaneTitle(charSequence);
        } else {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(label);
            this.subtitleView.setContentDescription(charSequence);
        }
    }

    /**
     * Shows items[selectedIndex] and notifies each selection listener, or hides and clears the
     * header when there is no list or selectedIndex is -1. selectedIndex must lie within the list,
     * since list.get is called directly. updateLabels branches on the header's visibility, so
     * running this first keeps the two in step.
     */
    public final void updateHeader() {
        List<CharSequence> list = this.items;
        if (list != null && this.selectedIndex != -1) {
            this.headerView.setVisibility(View.VISIBLE);
            this.headerView.setText(list.get(this.selectedIndex));
            for (SelectionListener listener : (Set<SelectionListener>) this.selectionListeners) {
                listener.onHeaderUpdated();
            }
            return;
        }
        this.headerView.setVisibility(View.GONE);
        this.headerView.setText("");
    }

    /**
     * The accessibility listener is registered only when the helper holds a manager. The pre-draw
     * listener goes on the root view's observer, and onDetachedFromWindow removes both the same
     * way so neither outlives the window.
     */
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final AccessibilityHelper accessibilityHelper = this.accessibilityHelper;
        final AccessibilityManager.AccessibilityStateChangeListener accessibilityStateChangeListener = this.accessibilityListener;
        final Object manager = accessibilityHelper.accessibilityManager;
        if (manager != null) {
            ((AccessibilityManager) manager).addAccessibilityStateChangeListener(accessibilityStateChangeListener);
        }
        this.getRootView().getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final AccessibilityHelper accessibilityHelper = this.accessibilityHelper;
        final AccessibilityManager.AccessibilityStateChangeListener accessibilityStateChangeListener = this.accessibilityListener;
        final Object manager = accessibilityHelper.accessibilityManager;
        if (manager != null) {
            ((AccessibilityManager) manager).removeAccessibilityStateChangeListener(accessibilityStateChangeListener);
        }
        this.getRootView().getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
    }

    /**
     * Exposes the current selection as the pane title; the title is left untouched when
     * describeSelection returns null.
     */
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        final CharSequence describeSelection = this.describeSelection();
        if (describeSelection != null) {
            accessibilityNodeInfo.setPaneTitle(describeSelection);
        }
    }

    /**
     * Removing before posting keeps at most one pending copy of the update runnable, so several
     * layouts before it runs collapse into a single run. Posting at the front of the queue runs it
     * ahead of messages already waiting.
     */
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.handler.removeCallbacks(this.updateRunnable);
        this.handler.postAtFrontOfQueue(this.updateRunnable);
    }

    public final void installDelegates() {
        this.headerView.setAccessibilityDelegate(new HeaderAccessibilityDelegate(this));
        this.toggleButton.setAccessibilityDelegate(new ValueAccessibilityDelegate(this));
    }

    /**
     * Builds a fresh adapter on every call instead of changing the old one. The header, looping
     * and accessibility flags are copied in before refreshItems and setAdapter. A non-empty list
     * is scrolled to position 0, while an empty one leaves the scroll alone.
     */
    public final void setItems(final List list) {
        final PickerAdapter adapter = new PickerAdapter(list, new SelectionChangeCallback(this, 1), new PickerCenterListener(this), new PickerCallback(this, 0), null, null, null);
        adapter.hasHeaders = (this.items != null);
        adapter.looping = this.looping;
        adapter.accessibilityEnabled = this.accessibilityEnabled;
        adapter.refreshItems();
        this.recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            this.scrollToPosition(0);
        }
    }

    /**
     * Changes one item's value in place, notifies a single-item change and requests layout. It
     * returns early when there is no adapter, no item at the position or no change in value, so
     * repeating the same value does no work.
     */
    public final void setItemStyle(final int position, final int value) {
        final PickerAdapter adapter = (PickerAdapter)this.recyclerView.adapter;
        if (adapter == null) {
            return;
        }
        final PickerItem item = adapter.getItem(position);
        if (item == null || item.getValue() == value) {
            return;
        }
        item.value = value;
        adapter.observable.notifyItemRangeChanged(position, 1);
        this.recyclerView.requestLayout();
    }

    /**
     * With no default icon, the button is hidden and arrowMode becomes 0. With more than one item,
     * a scrollable list and both icons, the last item shows the default icon checked in mode 1,
     * and any other item shows the alternate icon unchecked in mode 2. Every other case shows the
     * default icon checked in mode 1. Example: 5 items centered at index 2 is not the end (index
     * 4), so it uses mode 2 and the alternate icon.
     */
    public final void updateIcons() {
        if (this.defaultIcon == null) {
            this.arrowMode = 0;
            this.toggleButton.setIconDrawable(null);
            this.toggleButton.setVisibility(View.GONE);
            return;
        }
        final int count = this.getItemCount();
        int arrowMode = 1;
        if (count > 1 && this.recyclerView.isScrollable() && this.defaultIcon != null && this.alternateIcon != null) {
            final int selectedIndex = this.getSelectedIndex();
            final boolean atEnd = selectedIndex == this.getItemCount() - 1;
            if (selectedIndex != this.getItemCount() - 1) {
                arrowMode = 2;
            }
            this.arrowMode = arrowMode;
            final WearCircularButton toggleButton = this.toggleButton;
            Drawable iconDrawable;
            if (atEnd) {
                iconDrawable = this.defaultIcon;
            }
            else {
                iconDrawable = this.alternateIcon;
            }
            toggleButton.setIconDrawable(iconDrawable);
            this.toggleButton.setChecked(atEnd);
            this.toggleButton.setVisibility(View.VISIBLE);
            return;
        }
        this.arrowMode = 1;
        this.toggleButton.setIconDrawable(this.defaultIcon);
        this.toggleButton.setChecked(true);
        this.toggleButton.setVisibility(View.VISIBLE);
    }

    /**
     * applyHint is skipped only when an announcer exists and both the height and the text match.
     * With no announcer it always reapplies, which happens whenever accessibility was on or the
     * text was empty.
     */
    public final void setHintIfChanged(final CharSequence charSequence, final int height) {
        if (this.hintAnnouncer == null || this.hintIndex != height || !TextCompat.areEqual(charSequence, this.hintView.getText())) {
            this.applyHint(charSequence, height);
        }
    }

    /**
     * Any existing decoration is removed first, so at most one announcer stays attached. A new one
     * is added only while accessibility is off and the text is non-empty.
     */
    public final void applyHint(final CharSequence text, final int height) {
        final PaneTitleUpdater hintAnnouncer = this.hintAnnouncer;
        if (hintAnnouncer != null) {
            this.recyclerView.removeDecoration(hintAnnouncer);
            this.hintAnnouncer = null;
        }
        this.hintView.setText(text);
        this.hintIndex = height;
        if (!this.accessibilityEnabled && text != null && text.length() > 0) {
            this.hintAnnouncer = new PaneTitleUpdater(this.hintView, height);
            this.recyclerView.addDecoration(this.hintAnnouncer);
        }
    }

    public final void scrollToPosition(final int position) {
        this.recyclerView.scrollToCenteredPosition(position);
    }

    public WearPicker(final Context context, final AttributeSet set) {
        this(context, set, 2130969722);
    }

    /**
     * Views and the fields that updateIcons and setHintIfChanged read are assigned before the
     * styled attributes are processed, because those calls run during construction.
     */
    public WearPicker(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(checkedContext(context, defStyleAttr), set, defStyleAttr);
        this.arrowMode = 0;
        this.accessibilityHelper = new AccessibilityHelper(context, null, null);
        this.looping = true;
        this.selectedIndex = -1;
        this.hintIndex = -2;
        this.controllerMap = new ArrayMap();
        this.scrollListeners = new ArraySet();
        this.selectionListeners = new ArraySet();
        this.updateRunnable = new DelayedAction(this, 11);
        this.handler = new Handler();
        // Accessibility state is sampled once here; setItems and applyHint use this stored value.
        this.accessibilityEnabled = this.accessibilityHelper.isAccessibilityEnabled();
        final LayoutInflater from = LayoutInflater.from(this.getContext());
        final Context context2 = this.getContext();
        from.inflate(2131558555, this, true);
        this.headerView = (TextView)this.findViewById(2131362431);
        this.subtitleView = (TextView)this.findViewById(2131362179);
        this.recyclerView = (CenteredRecyclerView)this.findViewById(2131362429);
        this.toggleButton = (WearCircularButton)this.findViewById(2131362426);
        this.hintView = (TextView)this.findViewById(2131362435);
        // The recycler is set up before its recycled-view pool is reached through it below.
        this.recyclerView.setUp();
        // Keep no recycled views of view type 0.
        final ScrapBucket bucketForViewType = this.recyclerView.recycler.getRecycledViewPool().getScrapData(0);
        // maxScrap 0 stops new views of this type from being kept, and the loop discards those
        // already held, removing from the tail.
        bucketForViewType.maxScrap = 0;
        final ArrayList scrapHeap = bucketForViewType.scrapHeap;
        while (scrapHeap.size() > 0) {
            scrapHeap.remove(scrapHeap.size() - 1);
        }
        // The center offset is the display width in pixels, taken from the context's resources.
        this.recyclerView.setCenterOffset(context2.getResources().getDisplayMetrics().widthPixels);
        this.headerView.setOnClickListener(new ScreenClickListener(this, 8));
        this.hasFixedWidth = (headerView.getLayoutParams()).width < 0;
        this.headerView.setSelected(true);
        this.subtitleView.setActivated(true);
        // A freshly built listener finds an existing entry only if the map treats it as equal to a
        // key already stored; otherwise a new binding is stored and registered.
        final PickerCenterListener ambientController = new PickerCenterListener(this);
        final Map map = this.controllerMap;
        Object binding = new ControllerBinding(ambientController, 2, null, null);
        final Object existing = map.get(ambientController);
        if (existing != null) {
            binding = existing;
        } else {
            map.put(ambientController, binding);
        }
        this.recyclerView.addCenterChangeListener((CenterChangeListener) binding);
        this.toggleButton.setOnClickListener(new ScreenClickListener(this, 9));
        this.installDelegates();
        final Resources.Theme theme = context2.getTheme();
        // Each of the five descriptions prefers the theme's text attribute and falls back to a
        // string resource when the theme gives none.
        final CharSequence themeUp = ThemeUtils.resolveText(theme, 2130968854);
        CharSequence upDescription = themeUp;
        if (themeUp == null) {
            upDescription = this.getResources().getString(2131951957);
        }
        this.upDescription = upDescription;
        final CharSequence themeDown = ThemeUtils.resolveText(theme, 2130968855);
        CharSequence downDescription = themeDown;
        if (themeDown == null) {
            downDescription = this.getResources().getString(2131951956);
        }
        this.downDescription = downDescription;
        final CharSequence themeMore = ThemeUtils.resolveText(theme, 2130968578);
        CharSequence moreDescription = themeMore;
        if (themeMore == null) {
            moreDescription = this.getResources().getString(2131951958);
        }
        this.moreDescription = moreDescription;
        final CharSequence themeLess = ThemeUtils.resolveText(theme, 2130968580);
        CharSequence lessDescription = themeLess;
        if (themeLess == null) {
            lessDescription = this.getResources().getString(2131951959);
        }
        this.lessDescription = lessDescription;
        final CharSequence themeSelect = ThemeUtils.resolveText(theme, 2130968581);
        CharSequence selectDescription = themeSelect;
        if (themeSelect == null) {
            selectDescription = this.getResources().getString(2131951961);
        }
        this.selectDescription = selectDescription;
        // recycle sits in finally, so the TypedArray is returned even if a getter throws.
        final TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(set, PickerStyleable.WEAR_PICKER, defStyleAttr, 0);
        try {
            this.defaultIcon = obtainStyledAttributes.getDrawable(1);
            // updateIcons runs after each drawable is read, so the second call sees both icons.
            this.updateIcons();
            this.alternateIcon = obtainStyledAttributes.getDrawable(2);
            this.updateIcons();
            // Hint text comes from attribute 5 and its height from dimension attribute 4, which
            // defaults to the current hintIndex.
            this.setHintIfChanged(obtainStyledAttributes.getString(5), obtainStyledAttributes.getLayoutDimension(4, this.hintIndex));
            // The looping value read here reaches only adapters that setItems builds afterwards.
            this.looping = obtainStyledAttributes.getBoolean(0, this.looping);
        }
        finally {
            obtainStyledAttributes.recycle();
        }
        // These listeners are created at the end of construction, before onAttachedToWindow can
        // register them.
        this.accessibilityListener = new AccessibilityStateListener(this);
        this.preDrawListener = new PreDrawListener(this, 5);
        this.layoutRunnable = new DelayedAction(this, 12);
        this.setWillNotDraw(true);
    }

    // Runs the theme check ahead of the superclass constructor and passes the context on unchanged.
    private static Context checkedContext(final Context context, final int defStyleAttr) {
        ThemeUtils.checkTheme(context, defStyleAttr);
        return context;
    }

    static {
        unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    }
}

/*
 * Tests the shared list adapter with small test rows and holders. Each view type registered on the
 * adapter maps to a holder factory, an optional extra and an item-event listener. Binding and
 * recycling move rows into and out of holders. Row notifications and removals become RecyclerView
 * observer events, and a DiffUtil result limits what is reported to what actually differs. Each
 * test builds its own adapter, so the tests share no state.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AlarmAdapter;
import unnamed.BaseViewHolder;
import unnamed.ListItem;

/** The shared list adapter: view types pick factories and listeners, item changes reach rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListUiTest {

    /**
     * The row's view type is fixed at construction, so one adapter can hold rows of several
     * registered types. release only records that the adapter let the row go, which the removal
     * test checks.
     */
    static final class Row extends ListItem<String> {
        final int type;
        boolean released;
        Row(String value, long id, int type) { super(value, id); this.type = type; }
        @Override public int getViewType() { return type; }
        @Override public void release() { released = true; }
    }

    /**
     * The holder copies the bound row's value into shown on bind and clears it on unbind, so the
     * test can see whether the adapter called each hook. extra keeps whatever the factory was
     * given for the holder's view type.
     */
    static final class TextHolder extends BaseViewHolder<Row> {
        final Object extra;
        String shown;
        TextHolder(View view, Object extra) { super(view); this.extra = extra; }
        @Override protected void onBind(Row row) { shown = row.item; }
        @Override protected void onUnbind(Row row) { shown = null; }
    }

    @Test
    public void viewTypesMapToTheirFactoriesListenersAndExtras() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> clicks = new ArrayList<>();
        AlarmAdapter<Row> adapter = new AlarmAdapter<>(context);
        // Type 1 is registered with the extra "a". The second registration has no extra and covers
        // types 2 and 3, so the holder for the type-3 row is built with a null extra.
        adapter.registerViewType((c, parent, type, extra) -> new TextHolder(new View(c), extra), "a",
                (holder, event) -> clicks.add("A" + event), 1);
        adapter.registerViewType((c, parent, type, extra) -> new TextHolder(new View(c), extra),
                (holder, event) -> clicks.add("B" + event), 2, 3);
        adapter.setHasStableIds(true);
        Row first = new Row("first", 10, 1);
        Row second = new Row("second", 20, 3);
        adapter.setItems(Arrays.asList(first, second));

        FrameLayout parent = new FrameLayout(context);
        // The view types come from the rows: 1 for position 0 and 3 for position 1, so each call
        // reaches the factory registered for that type.
        TextHolder a = (TextHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        TextHolder b = (TextHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(a, 0);
        adapter.onBindViewHolder(b, 1);
        assertEquals("a", a.extra);
        assertNull(b.extra);
        assertEquals("second", b.shown);
        assertSame(second, b.boundItem);
        // Each holder's event goes to the listener of its own view type, which adds a prefix.
        // Event 7 from the type-1 holder gives "A7", and event 8 from the type-3 holder gives
        // "B8".
        a.notifyItemEvent(7);
        b.notifyItemEvent(8);
        assertEquals(Arrays.asList("A7", "B8"), clicks);
        // With stable ids, the item id is the row's own id. positionOf and findItemById look rows
        // up by that id in both directions.
        assertEquals(20L, adapter.getItemId(1));
        assertEquals(1, adapter.positionOf(20));
        assertSame(first, adapter.findItemById(10));

        // Recycling runs onUnbind and clears boundItem, so a recycled holder keeps no reference to
        // its old row.
        adapter.onViewRecycled(b);
        assertNull(b.shown);
        assertNull(b.boundItem);
    }

    @Test
    public void itemChangesAndRemovalsAreReported() {
        AlarmAdapter<Row> adapter = new AlarmAdapter<>();
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { events.add("changed " + start); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("changed " + start); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("removed " + start); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start); }
            @Override public void onChanged() { events.add("all"); }
        });
        Row first = new Row("first", 1, 1);
        Row second = new Row("second", 2, 1);
        adapter.setItems(new ArrayList<>(Arrays.asList(first, second)));
        // The expected sequence is as follows. setItems reports a full change ("all").
        // second.notifyChanged at index 1 reports "changed 1". removeItem(first) reports "removed
        // 0" and releases first. The later first.notifyChanged adds nothing, because first is no
        // longer listed.
        second.notifyChanged();
        adapter.removeItem(first);
        first.notifyChanged();
        assertEquals(Arrays.asList("all", "changed 1", "removed 0"), events);
        assertTrue(first.released);
        assertEquals(1, adapter.getItemCount());

        // With a diff only the inserted row is reported, not a full rebind.
        events.clear();
        // After the removal, old is the adapter's current list, holding only second. now puts a
        // new row with id 0 in front of it.
        List<Row> old = adapter.items;
        List<Row> now = Arrays.asList(new Row("zero", 0, 1), second);
        // areItemsTheSame compares ids, so second matches itself at new index 1 and the id-0 row
        // counts as an insert at 0. Contents always match, so no change event is added.
        adapter.setItems(now, DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return old.size(); }
            @Override public int getNewListSize() { return now.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return old.get(o).id == now.get(n).id; }
            @Override public boolean areContentsTheSame(int o, int n) { return true; }
        }));
        assertEquals(Arrays.asList("inserted 0"), events);
    }

    /**
     * No factory was registered for view type 5, so creating a holder for it must throw
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aViewTypeWithoutFactoryIsRejected() {
        AlarmAdapter<Row> adapter = new AlarmAdapter<>();
        adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 5);
    }
}

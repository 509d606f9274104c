/*
 * Adds a feedback entry to an options menu and, when it is performed, either hands off to an
 * injected controller or assembles a feedback report itself. performAction checks the Optional
 * first. Only when it is empty does it do three things: send a DebugTraceEvent through the
 * helper's tracker if either logging flag is set, call the helper's secondary and primary
 * functions with the activity, and pass the built payload to the object the secondary function
 * returned. The helper's primary and secondary fields must hold Function1 instances, and when
 * logging runs, tertiary must hold a ClearcutEventTrackerImpl. onItemSelected and onResume do
 * nothing.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Objects;
import java.util.Optional;

import java.security.SecureRandom;
import java.util.ArrayList;

public final class BugReportMenuItem implements MenuItemController {
    private final Activity activity;
    private final ResourceHolder helper;
    private final Optional optionalController;

    public BugReportMenuItem(Activity activity, ResourceHolder helper, Optional optionalController) {
        this.activity = activity;
        this.helper = helper;
        this.optionalController = optionalController;
    }

    @Override
    public final int getItemId() {
        // Same id that addToMenu passes to menu.add; the two constants must stay equal.
        return 2131428100;
    }

    @Override
    public final void addToMenu(Menu menu) {
        // setShowAsAction(0) keeps the entry in the overflow menu rather than on the action bar.
        menu.add(0, 2131428100, 131072, 2132018033).setIcon(2131231540).setShowAsAction(0);
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        Optional controller = this.optionalController;
        // A present controller replaces the whole built-in flow; the return skips tracing and
        // report building.
        if (controller.isPresent()) {
            ((ComponentContract) controller.get()).start();
            return;
        }

        ResourceHolder helper = this.helper;
        Activity activity = this.activity;

        // The trace event always has eventType 15. builder.p() runs before the write to builder.b,
        // the same order valueBuilder uses below.
        khy builder = DebugTraceEvent.DEFAULT_INSTANCE.k();
        builder.p();
        ((DebugTraceEvent) builder.b).eventType = 15;
        kid template = builder.m();
        Intrinsics.checkNotNullExpressionValue(template, "build(...)");
        DebugTraceEvent debugTrace = (DebugTraceEvent) template;

        Intrinsics.checkNotNullParameter(debugTrace, "debugTraceEvent");
        LoggingFlags flags = CachedFlagHolderG.flags();
        // If neither flag is set, no trace is sent, but the report below is still built.
        if (flags.traceLoggingEnabled || flags.extendedTraceLoggingEnabled) {
            Object tracker = helper.tertiary;
            SharedHolder holder = JobRequestFactory.wrap(ComplianceEvent.DEFAULT_INSTANCE.k());
            Intrinsics.checkNotNullParameter(debugTrace, "value");
            khy valueBuilder = (khy) holder.value;
            valueBuilder.p();
            ComplianceEvent event = (ComplianceEvent) valueBuilder.b;
            Objects.requireNonNull(debugTrace);
            event.debugTraceEvent = debugTrace;
            // The bit in bitField0 is set together with the debugTraceEvent field; change both
            // together.
            event.bitField0 |= 0x8000000;
            ComplianceEvent complianceEvent = holder.build();
            ((ClearcutEventTrackerImpl) tracker).sendEvent(complianceEvent);
            int firstValue = debugTrace.eventType;
            int secondValue = debugTrace.eventValue;
            kij items;
            if (!new kik(debugTrace.enumValues, items = DebugTraceEvent.ENUM_VALUES_CONVERTER).isEmpty()) {
                CollectionsKt.joinToString(new kik(debugTrace.enumValues, items), ", ", "", "", -1, "...", new SilentSettingTextProvider(3));
            }
            int lastValue = debugTrace.extraValue;
        }

        // The result is later cast to fdi and receives the payload, so secondary must return an
        // fdi for this activity.
        Object first = ((Function1) helper.secondary).invoke(activity);
        fid.b(activity);

        Bundle bundle = new Bundle();
        ArrayList list = new ArrayList();
        ApplicationErrorReport errorReport = new ApplicationErrorReport();

        String reportId;
        // When eyi.a.a() is true the id is the current time in milliseconds, an underscore and a
        // random non-negative long, for example "1700000000000_42"; otherwise ejf.l() supplies it.
        // Math.abs(Long.MIN_VALUE) stays negative, so in that one case the suffix starts with '-'.
        try {
            reportId = ((Boolean) eyi.a.a()).booleanValue()
                ? System.currentTimeMillis() + "_" + Math.abs(new SecureRandom().nextLong())
                : ejf.l();
        } catch (SecurityException e) {
            // A SecurityException while choosing or building the id falls back to ejf.l().
            reportId = ejf.l();
        }

        // The primary function's result must be a Bitmap, or the cast in ejf.m's argument throws
        // ClassCastException.
        Object primaryResult = ((Function1) helper.primary).invoke(activity);
        eyf options = new eyf(3, 0);
        options.a = 2;
        // Unlike the help flow, this payload gets the eyf options and passes null where the help
        // flow passes a report action string.
        exx payload = ejf.m((Bitmap) primaryResult, bundle, null, list, options, reportId);
        ((fdi) first).n(payload);
    }
}

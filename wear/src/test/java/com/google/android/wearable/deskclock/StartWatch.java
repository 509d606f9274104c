/*
 * Runs one component of the app through Robolectric as set by system properties, then reports what
 * is left on screen. The component name is resolved to a class, and an intent is assembled from
 * the action, data and extras properties. The class is run according to whether it is an activity,
 * a service or a receiver. After the main looper has run, at most three further started activities
 * are followed. The decor view of the activity last built is measured, drawn into a bitmap written
 * as PNG, and walked for visible text.
 */
package com.google.android.wearable.deskclock;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the watch app in Robolectric, its host, on a round watch screen (227dp at xhdpi, the 454
 * pixels the screenshot is drawn at): the Application named in
 * the manifest (DeskClockMicroApp) is created, then the given component (by default the first
 * launcher activity of the manifest) is started with the given intent, the main looper runs for a
 * while, a PNG of the top window is written and the texts on screen are printed. Not a test: the
 * README's watch start command runs it by name, with -Dstart.component, -Dstart.action,
 * -Dstart.data, -Dstart.extras (key=value,...), -Dstart.millis and -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
public class StartWatch {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // With start.component empty or absent, the first launcher activity of the app's own
        // package is used; the package filter keeps launchers of other packages out.
        String name = System.getProperty("start.component", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity in the manifest yet.");
                // The looper still runs for start.millis, 2000 ms by default, so the Application's
                // posted work happens before returning.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("start.millis", 2000)));
                return;
            }
            name = found.get(0).activityInfo.name;
        }
        // The name must be fully qualified, as ActivityInfo.name is; an unknown name makes
        // Class.forName throw ClassNotFoundException and ends the run.
        Class<?> cls = Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // Splitting an empty property gives one empty string, which the check below skips, so no
        // extras are added.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // eq <= 0 skips pieces with no '=' and pieces with an empty key, such as =5.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // An optional minus and at most nine digits always fit in an int, so parseInt can't
            // overflow: count=42 becomes int 42, while a ten-digit value stays a String.
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        System.out.println("Component: " + cls.getName());
        Activity activity = null;
        if (Activity.class.isAssignableFrom(cls)) {
            // setup() creates, starts and resumes the activity and attaches its window, so it can
            // be drawn later.
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        } else if (Service.class.isAssignableFrom(cls)) {
            // The service is created and sent one start command with flags 0 and start id 1.
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            // A receiver needs an accessible no-argument constructor and is called once with the
            // application as its context; a class of any other kind runs nothing, and activity
            // stays null.
            cls.asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance()
                    .onReceive(RuntimeEnvironment.getApplication(), intent);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("start.millis", 2000)));
        // A gateway that hands on to another screen and finishes is followed (a few steps at most).
        for (int hop = 0; hop < 3; hop++) {
            // Each call takes the next queued start request off the list; null, or an intent
            // without a component, ends the chain.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("Started: " + next);
            Class<?> started = Class.forName(next.getComponent().getClassName());
            // A started activity replaces the one shown only when nothing is shown yet or the
            // current one is finishing; otherwise the intent is only printed, and the screenshot
            // keeps the current activity.
            if ((activity == null || activity.isFinishing()) && Activity.class.isAssignableFrom(started)) {
                activity = Robolectric.buildActivity(started.asSubclass(Activity.class), next).setup().get();
                // Each followed screen gets 500 ms of looper time, whatever start.millis is.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        }
        if (activity == null) {
            System.out.println("No window to show.");
            return;
        }
        View root = activity.getWindow().getDecorView();
        int w = 454, h = 454;
        // EXACTLY specs force the decor view to the bitmap's size, so the layout does not depend
        // on the window size Robolectric gave it.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/screenshot.png"));
        // The absolute file has a parent directory even for a bare file name, so the directories
        // for the PNG exist before the stream opens.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children. The walk is
        // depth-first in child order, and empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

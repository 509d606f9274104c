/*
 * Holds six untyped fields that its four constructors fill in unrelated shapes: drawable resource
 * id arrays, the parts of a view transition, a search document type, or six providers. The
 * instance methods read the search shape, casting fields to the filter, fold, class and list they
 * hold there. The static helpers build tint lists, progress drawables and color filters and use no
 * entry state.
 */
package unnamed;
import com.google.common.collect.ImmutableList;
import androidx.core.graphics.ColorUtils;
import androidx.appcompat.widget.ResourceManagerInternal;
import android.transition.TransitionValues;
import android.transition.Transition;

import com.android.deskclock.R;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowId;

import java.time.Instant;

import androidx.appsearch.app.PackageIdentifier;
import javax.inject.Provider;

/**
 * What each field holds depends on the constructor that filled it.
 */
public final class MetadataEntry {
    public final Object clockIds;
    public final Object digitIds;
    public final Object dayIds;
    public final Object timeIds;
    public final Object dotIds;
    public final Object separatorIds;

    /**
     * Fills every field with an int array of drawable resource ids, of lengths 3, 7, 7, 3, 2 and 4
     * in field order.
     */
    public MetadataEntry() {
        clockIds = new int[]{R.drawable.metadata_clock_1, R.drawable.metadata_clock_2,
                R.drawable.metadata_clock_3};
        digitIds = new int[]{R.drawable.metadata_digit_1, R.drawable.metadata_digit_2,
                R.drawable.metadata_digit_3, R.drawable.metadata_digit_4,
                R.drawable.metadata_digit_5, R.drawable.metadata_digit_6,
                R.drawable.metadata_digit_7};
        dayIds = new int[]{R.drawable.metadata_day_1, R.drawable.metadata_day_2,
                R.drawable.metadata_day_3, R.drawable.metadata_day_4, R.drawable.metadata_day_5,
                R.drawable.metadata_day_6, R.drawable.metadata_day_7};
        timeIds = new int[]{R.drawable.metadata_time_1, R.drawable.metadata_time_2,
                R.drawable.metadata_time_3};
        dotIds = new int[]{R.drawable.metadata_dot_1, R.drawable.metadata_dot_2};
        separatorIds = new int[]{R.drawable.metadata_separator_1, R.drawable.metadata_separator_2,
                R.drawable.metadata_separator_3, R.drawable.metadata_separator_4};
    }

    /**
     * Stores the six transition parts as given, with no null checks.
     */
    public MetadataEntry(View dayIds, String timeIds, Transition clockIds, WindowId separatorIds, TransitionValues dotIds, Animator digitIds) {
        this.dayIds = dayIds;
        this.timeIds = timeIds;
        this.dotIds = dotIds;
        this.separatorIds = separatorIds;
        this.clockIds = clockIds;
        this.digitIds = digitIds;
    }

    /**
     * The search shape. The namespace goes to both separatorIds and namespace, the document class
     * to dayIds, the fold to timeIds, the id filter to clockIds, the URI filter to dotIds, and an
     * immutable copy of the packages to digitIds. namespace stays null under the other
     * constructors.
     */
    public MetadataEntry(String separatorIds, Class dayIds, FoldOperation timeIds, Filter clockIds, Filter dotIds, PackageIdentifier... packageIdentifiers) {
        Intrinsics.checkNotNullParameter(packageIdentifiers, "packageIdentifiers");
        this.separatorIds = separatorIds;
        this.namespace = separatorIds;
        this.dayIds = dayIds;
        this.timeIds = timeIds;
        this.clockIds = clockIds;
        this.dotIds = dotIds;
        Intrinsics.checkNotNullParameter(packageIdentifiers, "<this>");
        // copyOf takes a snapshot, so later changes to the caller's array are not seen. It throws
        // NullPointerException on a null element.
        ImmutableList list = ImmutableList.copyOf(packageIdentifiers);
        Intrinsics.checkNotNullExpressionValue(list, "copyOf(...)");
        this.digitIds = list;
    }

    /**
     * Parameter names do not match the fields: digitIds fills clockIds, dotIds fills dayIds,
     * clockIds fills digitIds and dayIds fills dotIds. Only four of the arguments are checked for
     * null.
     */
    public MetadataEntry(Provider digitIds, Provider timeIds, Provider dotIds, Provider clockIds, Provider dayIds, Provider separatorIds) {
        // getClass() throws NullPointerException on a null provider, so the failure happens here
        // rather than at first use.
        digitIds.getClass();
        this.clockIds = digitIds;
        timeIds.getClass();
        this.timeIds = timeIds;
        dotIds.getClass();
        this.dayIds = dotIds;
        this.digitIds = clockIds;
        this.dotIds = dayIds;
        separatorIds.getClass();
        this.separatorIds = separatorIds;
    }

    /**
     * A linear scan; an empty array gives false.
     */
    public static final boolean contains(int[] intArray, int i) {
        int length = intArray.length;
        for (int i2 = 0; i2 < length; i2++) {
            if (intArray[i2] == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * The mode argument is the base color. Pressed and focused states show the theme color
     * composited over it, and disabled uses the theme's disabled color. Every other state uses the
     * base color itself.
     */
    public static final ColorStateList createTintList(Context context, int mode) {
        int[] statesForegroundColors = new int[4];
        int themeColor = ThemeColors.getColor(context, 2130968874);
        statesForegroundColors[0] = ThemeColors.getDisabledColor(context, 2130968869);
        statesForegroundColors[1] = ColorUtils.compositeColors(themeColor, mode);
        statesForegroundColors[2] = ColorUtils.compositeColors(themeColor, mode);
        statesForegroundColors[3] = mode;
        // ColorStateList takes the first matching state set, so disabled is checked before pressed
        // and focused, and the default set comes last as the fallback.
        int[][] statesForeground = {ThemeColors.DISABLED_STATES, ThemeColors.PRESSED_STATES, ThemeColors.FOCUSED_STATES, ThemeColors.DEFAULT_STATES};
        return new ColorStateList(statesForeground, statesForegroundColors);
    }

    /**
     * size is a dimension resource id giving the square side in pixels. A source drawable is
     * reused only when it is already a BitmapDrawable of exactly that size; otherwise it is drawn
     * into a new ARGB_8888 bitmap of that size.
     */
    public static final LayerDrawable createProgressDrawable(ResourceManagerInternal icon, Context context, int size) {
        int dimension = context.getResources().getDimensionPixelSize(size);
        Drawable progressBackground = icon.getDrawable(context, R.drawable.progress_material_background);
        Drawable progressSecondary = icon.getDrawable(context, R.drawable.progress_material_secondary);
        BitmapDrawable backgroundDrawable, backgroundTiledDrawable;
        if (progressBackground instanceof BitmapDrawable && progressBackground.getIntrinsicWidth() == dimension && progressBackground.getIntrinsicHeight() == dimension) {
            backgroundDrawable = (BitmapDrawable) progressBackground;
            // A separate BitmapDrawable over the same bitmap, so repeating it horizontally leaves
            // the background layer unchanged.
            backgroundTiledDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressBackground.setBounds(0, 0, dimension, dimension);
            progressBackground.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
            backgroundTiledDrawable = new BitmapDrawable(bitmap);
        }
        // Only the progress layer repeats along X, so it can span any bar width.
        backgroundTiledDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryDrawable;
        if (progressSecondary instanceof BitmapDrawable && progressSecondary.getIntrinsicWidth() == dimension && progressSecondary.getIntrinsicHeight() == dimension) {
            secondaryDrawable = (BitmapDrawable) progressSecondary;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressSecondary.setBounds(0, 0, dimension, dimension);
            progressSecondary.draw(canvas);
            secondaryDrawable = new BitmapDrawable(bitmap);
        }
        // The layer order puts the background at the bottom and the progress on top; the ids let
        // the progress bar find each layer.
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, backgroundTiledDrawable});
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.secondaryProgress);
        progressDrawable.setId(2, android.R.id.progress);
        return progressDrawable;
    }

    public static final void applyColorFilter(Drawable drawable, int colorFilter, PorterDuff.Mode mode) {
        // mutate keeps the filter off other drawables that share this one's state; a null mode
        // means SRC_IN.
        drawable.mutate().setColorFilter(ResourceManagerInternal.getPorterDuffColorFilter(colorFilter, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    /**
     * Delegates to the fold in timeIds; only an entry from the search constructor holds one.
     */
    public final Object create(Instant instant, Object o) {
        Intrinsics.checkNotNullParameter(instant, "creationTime");
        return ((FoldOperation) timeIds).apply(instant, o);
    }

    /**
     * Returns the result of the id filter in clockIds, cast to String.
     */
    public final String toName(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "input");
        String result = (String) ((Filter) clockIds).apply(obj);
        return result;
    }

    /**
     * The filter in dotIds must return a Uri, whose string form is returned.
     */
    public final String toUriString(Object uriOrString) {
        Intrinsics.checkNotNullParameter(uriOrString, "input");
        Uri uri = (Uri) ((Filter) dotIds).apply(uriOrString);
        String result = uri.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /** The search form: the namespace the type's documents are put in (the first argument). */
    public Object namespace;

    /** The search form: the document id of an item of this type. */
    public final String getId(Object item) {
        return toName(item);
    }

    /**
     * The search form: the document score of an item. The entry ranks no item above another of
     * its type, so every document keeps the library's default score.
     */
    public final int getScore(Object item) {
        // The null check still runs, so a null item fails even though the score ignores it.
        Intrinsics.checkNotNullParameter(item, "input");
        return 0;
    }

    /** The search form: the item's document stamped with the creation time; none for no item. */
    public final Object createDocument(Instant creationTime, Object item) {
        return create(creationTime, item);
    }

    /** The search form: the document class whose schema this type is. */
    public final Class getDocumentClass() {
        return (Class) dayIds;
    }

    /** The search form: the packages this type's documents are visible to. */
    public final java.util.List getVisibleToPackages() {
        return (java.util.List) digitIds;
    }
}

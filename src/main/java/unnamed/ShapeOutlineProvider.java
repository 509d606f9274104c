/*
 * Supplies a view outline from a ShapeableImageView's shape. When the view's field c is set, it
 * builds the view's field b drawable from c if it is missing, sizes that drawable to the view's
 * field a rectangle rounded to integers, and lets it fill the outline. When c is null the outline
 * is left untouched.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    final ShapeableImageView view;
    /**
     * One scratch rectangle, reused by each getOutline call to hold the rounded bounds.
     */
    private final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        Objects.requireNonNull(shapeableImageView);
        this.view = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // Reads the view given at construction; the view parameter of this method is not used.
        ShapeableImageView shapeableImageView = this.view;
        if (shapeableImageView.c == null) {
            return;
        }
        if (shapeableImageView.b == null) {
            // Created only when first needed and stored on the view, so later calls reuse it.
            shapeableImageView.b = new ShapeAppearanceDrawable(shapeableImageView.c);
        }
        RectF rectF = shapeableImageView.a;
        Rect rect = this.outlineRect;
        rectF.round(rect);
        shapeableImageView.b.setBounds(rect);
        shapeableImageView.b.getOutline(outline);
    }
}

/*
 * Draws an animated field of stars flying toward the viewer over the window background colour. The
 * constructor reads the star count, maximum lifetime and star colour from styled attributes and
 * allocates one Star per slot. Each onDraw advances every star by the real time since the previous
 * frame and respawns those past their lifetime. It then projects each star from its depth onto a
 * canvas centred on the view and paints it as a dot, or as a streak when useLines is set. Only
 * lines mode schedules the next frame itself.
 */
package com.android.deskclock.bedtime.ui.starfieldview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import unnamed.Star;
import unnamed.StarfieldAttrs;
import unnamed.ThemeUtils;

public class StarfieldView extends View {

    private final Random random = new Random();
    private final Paint paint = new Paint();
    private final int backgroundColor;
    public boolean useLines;
    /**
     * Starts at zero, so the first frame's delta equals the whole elapsedRealtime value.
     */
    public long lastFrameTime;
    private Star[] stars;
    // The maximum time a star will stay on the screen.
    private int maxLifetime;
    private int starRed;
    private int starGreen;
    private int starBlue;

    public StarfieldView(Context context) {
        this(context, null);
    }

    public StarfieldView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public StarfieldView(Context context, AttributeSet set, int i) {
        super(context, set, i);

        this.paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        this.backgroundColor = ThemeUtils.resolveColor(context, android.R.attr.windowBackground);

        TypedArray tA = context.obtainStyledAttributes(set, StarfieldAttrs.STARFIELD_VIEW, i, 0);
        try {
            // The defaults are 500 stars, a 3000 ms lifetime and colour -1, which is opaque white.
            int sceneCount = tA.getInt(2, 500);
            if (this.stars == null || this.stars.length != sceneCount) {
                this.stars = new Star[sceneCount];
                for (int i2 = 0; i2 < sceneCount; i2++) {
                    this.stars[i2] = new Star();
                }
            }
            this.maxLifetime = tA.getInt(0, 3000);
            int color = tA.getColor(1, -1);
            this.starRed = Color.red(color);
            this.starGreen = Color.green(color);
            this.starBlue = Color.blue(color);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            tA.recycle();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Milliseconds since the previous frame, added to every star's age.
        long j = elapsedRealtime - this.lastFrameTime;
        this.lastFrameTime = elapsedRealtime;
        canvas.drawColor(this.backgroundColor);
        canvas.save();
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        float f = width / 2.0f;
        float f2 = height / 2.0f;
        // Moving the origin to the centre makes star x and y offsets from it, ranging from minus
        // half to plus half the width and height.
        canvas.translate(f, f2);
        for (Star star : this.stars) {
            Random random = this.random;
            int i = this.maxLifetime;
            star.age += (float) j;
            float age = star.age;
            star.previousZ = star.z;
            float f3 = star.maxZ;
            // Depth falls linearly from maxZ to 0 over the lifetime. For example, with maxZ 200 at
            // half its lifetime, z is 100; the value is clamped at 0.
            float z = Math.max(0.0f, f3 - ((age / star.lifetime) * f3));
            star.z = z;
            if (star.age > star.lifetime) {
                // Respawn the star at a random position with a random lifetime.
                star.maxZ = width / 5.0f;
                star.x = (random.nextFloat() * width) - f;
                star.y = (random.nextFloat() * height) - f2;
                // Scale lies between 0.1 and 1.0 (nextFloat plus 0.1, capped). For example, scale
                // 0.5 with a 3000 ms maxLifetime gives a 1500 ms lifetime.
                float scale = Math.min(random.nextFloat() + 0.1f, 1.0f);
                star.lifetime = ((float) i) * scale;
                star.age = 0.0f;
                z = scale * star.maxZ;
                star.z = z;
                star.previousZ = z;
            }
            float f4 = star.x;
            float f5 = star.y;
            float f6 = star.maxZ;
            float f7 = star.previousZ;
            float depth = z / f6;
            // Fades in as the star nears. Depth 1 gives alpha 0, and depth 0.5 gives 0.75, so
            // alpha 191. The same factor is the dot radius.
            float f8 = 1.0f - (depth * depth);
            int alpha = Math.round(255.0f * f8);
            // Project the star from its depth onto the screen.
            float x = (f4 / z) * f6;
            float y = (f5 / z) * f6;
            // The same projection at the previous depth. Its distance from the current point is
            // the streak length in lines mode.
            float previousX = (f4 / f7) * f6;
            float previousY = (f5 / f7) * f6;
            Paint paint = this.paint;
            paint.setColor(Color.argb(alpha, this.starRed, this.starGreen, this.starBlue));
            if (this.useLines) {
                canvas.drawLine(previousX, previousY, x, y, paint);
            } else {
                canvas.drawCircle(x, y, f8, paint);
            }
        }
        canvas.restore();
        // Dot mode does not request another frame, so it redraws only when something else
        // invalidates the view.
        if (this.useLines) {
            this.postInvalidateOnAnimation();
        }
    }

}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import com.android.deskclock.R;
import com.google.android.material.button.MaterialButton;

import java.util.function.Supplier;

/**
 * The floating button of the phone layout: a container (view) that holds the button. It works as
 * AnimatedButtonController does on the tablet layout, but animates the container: the selected
 * page sets the button up (flag 1), the container hides and shows again (2), takes focus (4),
 * shrinks away (128, instance) or grows back (64), and switches the button between its small (256)
 * and wide (512) sizes.
 */
public final class DismissController implements AnimatedController {
    private final TabSelectionListener tabListener;
    /** The shrink-away animation; a tab change while it runs is applied when it is done. */
    public final AnimatorSet instance = new AnimatorSet();
    private final AnimatorSet growAnimator = new AnimatorSet();
    private final AnimatorSet hideShowAnimator = new AnimatorSet();
    private int sizeState = 256;
    private final Supplier pageSupplier;
    public final ViewGroup view;
    private final MaterialButton button;

    public DismissController(Context context, ViewGroup view, Supplier pageSupplier) {
        this.view = view;
        this.pageSupplier = pageSupplier;
        this.button = (MaterialButton) view.findViewById(R.id.fab);
        this.button.setOnClickListener(v -> ((TabFragment) pageSupplier.get()).onFabClick());
        long duration = ClockRegistry.INSTANCE.getShortAnimTime();
        ValueAnimator hideScale = AnimatorFactory.scaleAnimator(view, 1.0F, 0.0F);
        ValueAnimator showScale = AnimatorFactory.scaleAnimator(view, 0.0F, 1.0F);
        // The page sets the button up again while the container is hidden.
        hideScale.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                updatePage();
            }
        });
        this.instance.setDuration(duration).play(hideScale.clone());
        this.growAnimator.setDuration(duration).play(showScale.clone());
        this.hideShowAnimator.setDuration(duration).play(showScale.clone()).after(hideScale.clone());
        this.tabListener = new MenuSelectionHandler(this, 2);
        ClockRegistry.INSTANCE.addTabListener(this.tabListener);
    }

    private void updatePage() {
        ((FabVisibilityListener) this.pageSupplier.get()).updateFab(this.button);
    }

    @Override
    public final void unregister() {
        ClockRegistry.INSTANCE.removeTabListener(this.tabListener);
    }

    @Override
    public final void endAnimations() {
        for (AnimatorSet set : new AnimatorSet[] {this.instance, this.growAnimator, this.hideShowAnimator}) {
            if (set != null && set.isStarted()) {
                set.end();
            }
        }
    }

    @Override
    public final void applyChange(int flags) {
        switch (flags & 3) {
            case 1:
                updatePage();
                break;
            case 2:
                this.hideShowAnimator.start();
                break;
        }
        if ((flags & 4) == 4) {
            this.button.requestFocus();
        }
        switch (flags & 192) {
            case 64:
                this.growAnimator.start();
                break;
            case 128:
                this.instance.start();
                break;
        }
        int size = flags & 768;
        if ((size == 256 || size == 512) && this.sizeState != size) {
            // Small: a square of the button's size; wide: as wide as the button's label needs.
            int height = this.view.getResources().getDimensionPixelSize(R.dimen.fab_size);
            ViewGroup.LayoutParams params = this.button.getLayoutParams();
            params.height = height;
            params.width = size == 256 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            this.button.setLayoutParams(params);
            this.sizeState = size;
        }
    }
}

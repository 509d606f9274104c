package unnamed;

import android.widget.ImageView;

/** The page indicator of a firing screen: one dot a page, the current one opaque. */
public final class PageDots {
    private final ImageView[] dots;

    private PageDots(ImageView[] dots) {
        this.dots = dots;
    }

    public static PageDots create(ImageView... dots) {
        PageDots pageDots = new PageDots(dots);
        pageDots.select(0);
        return pageDots;
    }

    public void select(int page) {
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] != null) dots[i].setAlpha(i == page ? 1f : 0.4f);
        }
    }
}

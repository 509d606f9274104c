package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page transformer of VerticalViewPager: the pager scrolls its pages horizontally, so each
 * page is moved back by its horizontal offset and down by the same fraction of its height, and the
 * pages slide vertically.
 */
public final class VerticalPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}

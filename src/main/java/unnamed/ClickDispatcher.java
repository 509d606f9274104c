/*
 * Routes each click to one of 21 behaviors: cases 0 to 19, plus a default for any other value. The
 * branch is picked by switchingField, which is fixed at construction together with target. Each
 * branch casts target to the type it needs, so the two must agree or onClick fails with a
 * ClassCastException. Branches drive a photo selection dialog, a places photo lightbox, dialog
 * cancel on outside touch, and toggle, panel, menu, search, text field, password and sort
 * controls, plus a positional item selector. The dispatcher holds no mutable state of its own;
 * branches change state only on target.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.places.widget.internal.placedetails.photoviewer.PlacesLightboxActivity;
import com.google.android.material.search.SearchView;

import java.util.Objects;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 19 have their own case, and any other value
     * falls to the default fast-scroller branch.
     */
    private final int switchingField;
    /**
     * Receiver of the selected branch. Its runtime type must match the cast in the case chosen by
     * switchingField.
     */
    public final Object target;

    /**
     * The three typed constructors reject a null target at once through Objects.requireNonNull, so
     * a bad wiring fails at construction rather than on the first click.
     */
    public ClickDispatcher(PhotoDialog photoDialog, int switchingField) {
        this.switchingField = switchingField;
        Objects.requireNonNull(photoDialog);
        this.target = photoDialog;
    }

    public ClickDispatcher(ToggleController toggleController, int switchingField) {
        this.switchingField = switchingField;
        Objects.requireNonNull(toggleController);
        this.target = toggleController;
    }

    public ClickDispatcher(MenuController menuController, int switchingField) {
        this.switchingField = switchingField;
        Objects.requireNonNull(menuController);
        this.target = menuController;
    }

    /**
     * Untyped constructor with no null check. A null target surfaces only when a branch
     * dereferences it.
     */
    public ClickDispatcher(Object target, int switchingField) {
        this.switchingField = switchingField;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnalyticsReporter analyticsReporter = null;
        switch (this.switchingField) {
            // Clears the processing flag before notifying the listener, then dismisses. Case 1
            // keeps the same order but reports onDismissed instead of onSelected.
            case 0:
                PhotoPresenter photoPresenter = (PhotoPresenter) this.target;
                photoPresenter.setProcessing(false);
                photoPresenter.getSelectionListener().onSelected();
                photoPresenter.dismiss();
                return;
            case 1:
                PhotoPresenter photoPresenter2 = (PhotoPresenter) this.target;
                photoPresenter2.setProcessing(false);
                photoPresenter2.getSelectionListener().onDismissed();
                photoPresenter2.dismiss();
                return;
            // Reports the close to the reporter held in the activity's field s before finishing
            // the activity.
            case 2:
                PlacesLightboxActivity placesLightboxActivity = (PlacesLightboxActivity) this.target;
                AnalyticsReporter analyticsReporter2 = placesLightboxActivity.s;
                if (analyticsReporter2 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("analyticsReporter");
                    analyticsReporter2 = null;
                }
                analyticsReporter2.reportClose();
                placesLightboxActivity.finish();
                return;
            // Builds an overflow PopupMenu anchored on the clicked view, so view must be non-null
            // here. The menu's actions are bound to the page shown when it opens.
            case 3:
                KotlinChecks.checkNotNull(view);
                Object lightboxTarget = this.target;
                PopupMenu popupMenu = new PopupMenu((Context) lightboxTarget, view);
                popupMenu.getMenuInflater().inflate(2131755011, popupMenu.getMenu());
                PlacesLightboxActivity lightboxActivity = (PlacesLightboxActivity) lightboxTarget;
                List<PhotoPageData> pages = lightboxActivity.r;
                if (pages == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("pageDataList");
                    pages = null;
                }
                ViewPager2 pager = lightboxActivity.q;
                if (pager == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("viewPager");
                    pager = null;
                }
                // The current page is looked up from r at the pager's b index. When no page is
                // found, currentPage is null, placePageUrl becomes null and the place page entry
                // is removed below.
                PhotoPageData currentPage = (PhotoPageData) CollectionUtils.getOrNull(pages, pager.b);
                String placePageUrl = currentPage != null ? currentPage.placePageUrl : null;
                // The place page entry is only offered when the current page has a URL for it.
                if (placePageUrl == null || placePageUrl.length() == 0) {
                    popupMenu.getMenu().removeItem(R.id.photo_open_place_page);
                }
                // The listener captures the page as it was when the menu opened, so its items keep
                // using that page's URLs.
                popupMenu.setOnMenuItemClickListener(new PhotoMenuClickListener(currentPage, lightboxActivity));
                popupMenu.show();
                return;
            // Opens the current page's attribution URL through the activity's s(String) when there
            // is one, but reports the open-URL event even when the page or its URL is missing.
            case 4:
                PlacesLightboxActivity placesLightboxActivity2 = (PlacesLightboxActivity) this.target;
                List<PhotoPageData> list = placesLightboxActivity2.r;
                ViewPager2 viewPager2 = null;
                if (list == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("pageDataList");
                    list = null;
                }
                ViewPager2 viewPager22 = placesLightboxActivity2.q;
                if (viewPager22 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("viewPager");
                } else {
                    viewPager2 = viewPager22;
                }
                PhotoPageData orNull = (PhotoPageData) CollectionUtils.getOrNull(list, viewPager2.b);
                String str = orNull != null ? orNull.attributionUrl : null;
                if (str != null) {
                    placesLightboxActivity2.s(str);
                }
                AnalyticsReporter analyticsReporter3 = placesLightboxActivity2.s;
                if (analyticsReporter3 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("analyticsReporter");
                } else {
                    analyticsReporter = analyticsReporter3;
                }
                analyticsReporter.reportOpenUrl();
                return;
            // Acts only while the dialog is attached and showing. The windowCloseOnTouchOutside
            // theme attribute is read once, defaulting to true when the theme omits it, and is
            // cached on the dialog so later clicks reuse cancelOnTouchOutside.
            case 5:
                PhotoDialog photoDialog = (PhotoDialog) this.target;
                if (photoDialog.attached && photoDialog.isShowing()) {
                    if (!photoDialog.touchOutsideLoaded) {
                        TypedArray attributes = photoDialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        photoDialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                        // The TypedArray is recycled right after the single read, as Android
                        // requires for obtained attribute arrays.
                        attributes.recycle();
                        photoDialog.touchOutsideLoaded = true;
                    }
                    if (photoDialog.cancelOnTouchOutside) {
                        photoDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            // Closes the controller first, then goes back through its navigator.
            case 6:
                LightboxController lightboxController = (LightboxController) this.target;
                lightboxController.close();
                lightboxController.navigator.back();
                return;
            // Flips mode between 1 and 2. Any other mode value is left unchanged, and the root
            // view is still reattached.
            case 7:
                ToggleController toggleController = (ToggleController) this.target;
                if (toggleController.mode == 2) {
                    toggleController.setMode(1);
                } else if (toggleController.mode == 1) {
                    toggleController.setMode(2);
                }
                toggleController.attachView(((FragmentHost) this.target).rootView);
                return;
            // The submit button takes its enabled state from the settings before the toggle flips.
            // mode then alternates: 1 becomes 0, and 0 or any other value becomes 1. State, label
            // and refresh then run in that order against the toggled view.
            case 8:
                PanelController panelController = (PanelController) this.target;
                panelController.submitButton.setEnabled(panelController.getSettings().isEnabled());
                panelController.toggleView.toggle();
                panelController.mode = panelController.mode != 1 ? 1 : 0;
                panelController.updateState(panelController.toggleView);
                panelController.updateLabel(panelController.toggleView);
                panelController.refresh();
                return;
            case 9:
                ((PanelController) this.target).reset();
                return;
            case 10:
                ((PanelController) this.target).onItemClicked(view);
                return;
            // Here the clicked view itself must be a MenuItemHolder. The item is offered to the
            // delegate first. It is then selected only if it is checkable and either the delegate
            // returned false or the item is already checked. Example: a checkable, unchecked item
            // the delegate handled (true) is not selected.
            case 11:
                MenuItemHolder menuItemHolder = (MenuItemHolder) view;
                MenuController menuController = (MenuController) this.target;
                boolean onMenuItemSelected = menuController.selector.delegate.onMenuItemSelected(menuItemHolder.item, menuController.anchor, 0);
                MenuItem menuItem = menuItemHolder.item;
                if (!(menuItem == null || !menuItem.isCheckable() || (onMenuItemSelected && !menuItem.isChecked()))) {
                    menuController.select(menuItem);
                    return;
                }
                return;
            case 12:
                ((SearchView) this.target).b();
                return;
            // Both text fields, k and j, are emptied before d() is called.
            case 13:
                SearchView searchView2 = (SearchView) this.target;
                searchView2.k.setText("");
                searchView2.j.setText("");
                searchView2.d();
                return;
            case 14:
                ((SearchView) this.target).j();
                return;
            // Does nothing when no edit text is attached. Focus moves to the field only if the
            // clicked view had focus. The text is then cleared in place, skipping a null Editable,
            // and the end icon state is refreshed.
            case 15:
                SearchBarController searchBarController = (SearchBarController) this.target;
                if (searchBarController.editText != null) {
                    Editable text = searchBarController.editText.getText();
                    if (view.hasFocus()) {
                        searchBarController.editText.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    ((EndIconController) this.target).refreshIconState();
                    return;
                }
                return;
            case 16:
                ((ActionController) this.target).performAction();
                return;
            // Switches between plain and masked text. When isPasswordVisible() is false the
            // transformation is removed; otherwise the password mask is applied. The selection end
            // is saved first and restored afterwards so the cursor keeps its place across the
            // change; a negative value (no selection) is not restored.
            case 17:
                PasswordController passwordController = (PasswordController) this.target;
                if (passwordController.editText != null) {
                    int selectionEnd = passwordController.editText.getSelectionEnd();
                    if (!passwordController.isPasswordVisible()) {
                        passwordController.editText.setTransformationMethod(null);
                    } else {
                        passwordController.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordController.editText.setSelection(selectionEnd);
                    }
                    ((EndIconController) this.target).refreshIconState();
                    return;
                }
                return;
            case 18:
                ((SortController) this.target).onSortClicked(view);
                return;
            // Flips sortOrder so that 0 becomes 1 and any non-zero value becomes 0, then re-sorts
            // on the current sortField.
            case 19:
                SortController sortController = (SortController) this.target;
                sortController.sortOrder = sortController.sortOrder != 0 ? 0 : 1;
                sortController.updateSort(sortController.sortField);
                return;
            // The clicked view must carry an Integer under the fastscroller_position_index tag. It
            // is unboxed and passed as the position, so a missing tag fails with a
            // NullPointerException.
            default:
                ((ItemSelector) this.target).select(((Integer) view.getTag(R.id.fastscroller_position_index)).intValue());
                return;
        }
    }
}

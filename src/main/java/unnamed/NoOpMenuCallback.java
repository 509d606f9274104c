/*
 * A menu presenter callback that ignores menu close and declines every submenu open by returning
 * false.
 */
package unnamed;

public final class NoOpMenuCallback implements MenuPresenterCallback {
    @Override // unnamed.MenuPresenterCallback
    public final void onCloseMenu(MenuModel menuBuilder, boolean closingAllMenus) {
    }

    @Override // unnamed.MenuPresenterCallback
    public final boolean onOpenSubMenu(MenuModel menuBuilder) {
        return false;
    }
}

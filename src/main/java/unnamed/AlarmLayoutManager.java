/*
 * Layout manager whose b(za) result is raised to at least C whenever state.k is true.
 */
package unnamed;

final class AlarmLayoutManager extends wu {

    public AlarmLayoutManager() {}

    @Override
    protected final int b(za state) {
        int height = super.b(state);
        if(state.k) {
            height = Math.max(C, height);
        }

        return height;
    }

}

/*
 * Holds a fragment host with lifecycle bounds, a retain flag and integer codes. The host-and-state
 * constructor uses request code 10 and caps maxState at the host's lifecycle state. The
 * int-and-host constructors set both states to RESUMED, and the one taking bytes differs only by
 * setting retainState.
 */
package unnamed;

final class FragmentState {

    FragmentHost fragment;
    boolean retainState;
    LifecycleState maxState;
    int requestCode;
    int targetRequestCode;
    LifecycleState currentState;
    int nextState;
    int previousState;
    int savedStateIndex;

    public FragmentState(FragmentHost host, LifecycleState state) {
        this.requestCode = 10;
        this.fragment = host;
        this.retainState = false;
        this.maxState = host.lifecycleState;
        this.currentState = state;
    }

    public FragmentState(int value, FragmentHost host) {
        this.requestCode = value;
        this.fragment = host;
        this.retainState = false;
        LifecycleState phase = LifecycleState.RESUMED;
        this.currentState = phase;
        this.maxState = phase;
    }

    public FragmentState(int value, FragmentHost host, byte[] args) {
        this.requestCode = value;
        this.fragment = host;
        this.retainState = true;
        LifecycleState phase = LifecycleState.RESUMED;
        this.currentState = phase;
        this.maxState = phase;
    }

    /**
     * Every field keeps its Java default here: null references, false and zero.
     */
    public FragmentState() {
    }

    public FragmentState(int requestCode) {
    }
}

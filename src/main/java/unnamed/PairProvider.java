package unnamed;

public final class PairProvider implements Provider2 {

    private final Provider3 first;
    private final Provider3 second;

    /**
     * Each call builds a new StateHolder; nothing is cached between calls.
     */
    @Override
    public final StateHolder get() {
        return new StateHolder(this.first, this.second);
    }

    public PairProvider(Provider3 first, Provider3 second) {
        this.first = first;
        this.second = second;
    }
}

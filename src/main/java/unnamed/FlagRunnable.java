/*
 * Runs one action on a FlagHolder, chosen by the mode given at construction. Mode 0 refreshes,
 * mode 1 loads, and any other value starts a config fetch for the holder's name.
 */
package unnamed;

public final class FlagRunnable implements Runnable {
    public final FlagHolder holder;
    private int value = 0;

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                this.holder.refresh();
                return;
            case 1:
                this.holder.load();
                return;
            default:
                FlagHolder flagHolder = this.holder;
                PhenotypeContext phenotypeContext = flagHolder.context;
                String str = flagHolder.name;
                // The fetch runs on the context's executor. When the future completes,
                // FlagLoadCallback receives the holder and that future, on the same executor.
                ListenableFuture fetchConfig = FlagUpdateCoordinator.forContext(phenotypeContext)
                        .fetchConfig(new ConfigFetchRequest(str, 4), phenotypeContext.getExecutor());
                fetchConfig.addListener(new FlagLoadCallback(flagHolder, fetchConfig), flagHolder.context.getExecutor());
                return;
        }
    }

    public FlagRunnable(FlagHolder flagHolder) {
        this.holder = flagHolder;
    }

    public FlagRunnable(FlagHolder flagHolder, int i) {
        this.value = i;
        this.holder = flagHolder;
    }
}

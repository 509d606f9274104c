package unnamed;

import android.app.Application;

/** Collects the application and the modules the application component is built from. */
public final class ComponentBuilder {
    public Application application;
    public ExecutorFactory executorFactory;
    public ResultFactory resultFactory;

    public final AppGraph build() {
        Checks.requireNonNull(this.application, "application");
        Checks.requireNonNull(this.executorFactory, "executorFactory");
        Checks.requireNonNull(this.resultFactory, "resultFactory");
        return new AppGraph(this.application, this.executorFactory, this.resultFactory);
    }
}

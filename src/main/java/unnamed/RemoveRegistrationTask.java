/*
 * A Runnable that submits a single InputSet, built with 3, null metadata and an empty input list,
 * to a RegistrationClient. The outcome is reported to RemoveRegistrationCallback on the DAO's UI
 * executor. Exceptions thrown while building or submitting are logged, not rethrown.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptyList;

import java.util.Objects;

import java.util.function.Supplier;

final class RemoveRegistrationTask implements Runnable {
    private final WeatherDao dao;
    private final Supplier clientSupplier;

    public RemoveRegistrationTask(final WeatherDao dao, final Supplier clientSupplier) {
        this.dao = dao;
        this.clientSupplier = clientSupplier;
    }

    @Override
    public final void run() {
        try {
            final Supplier supplier = this.clientSupplier;
            Objects.requireNonNull(supplier);
            // Adapts the Java Supplier to the Kotlin Function0 the client expects. supplier.get()
            // runs only when the client invokes the function.
            final Function0 provider = () -> supplier.get();
            final RegistrationClient registrationClient = new RegistrationClient(this.dao.context, provider);
            final InputSet[] array = new InputSet[1];
            final EmptyList instance = EmptyList.INSTANCE;
            array[0] = new InputSet(3, null, instance);
            // Failures of the returned future reach the callback, not the catch below, which only
            // sees synchronous exceptions.
            Futures.addCallback(registrationClient.register(array), new RemoveRegistrationCallback(this.dao), this.dao.uiExecutor);
        }
        catch (Throwable t) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to remove weather registration", "com/android/deskclock/data/WeatherDAO",
                    "removeRegistration", '\u00ee', "WeatherDAO.java", t);
        }
    }
}

package unnamed;

import com.google.common.util.concurrent.Futures;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import com.google.common.collect.ImmutableList;

import android.content.Intent;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Stream;

import java.util.List;
import java.util.function.Supplier;

/**
 * Replaces the weather registration with one covering the filtered locations, along with both the
 * new and the old intent.
 */
final class UpdateRegistrationTask implements Runnable {
    private final WeatherDao dao;
    private final Supplier clientSupplier;
    private final Intent intent;
    private final ImmutableList locations;
    private final Intent oldIntent;

    public UpdateRegistrationTask(final WeatherDao dao, final Supplier clientSupplier, final Intent intent, final ImmutableList locations, final Intent oldIntent) {
        this.dao = dao;
        this.clientSupplier = clientSupplier;
        this.intent = intent;
        this.locations = locations;
        this.oldIntent = oldIntent;
    }

    @Override
    public final void run() {
        try {
            // This filter uses predicate 6, not the 5 used when loading weather, so the registered
            // set can differ from the loaded one.
            final Stream map = this.locations.stream().filter(new AlarmInstancePredicate(6)).map(new ClientLocationFunction());
            final ImmutableList list = (ImmutableList) map.collect(ImmutableList.toImmutableList());
            final Supplier supplier = this.clientSupplier;
            Objects.requireNonNull(supplier);
            final Function0 provider = () -> supplier.get();
            final RegistrationClient registrationClient = new RegistrationClient(this.dao.context, provider);
            list.size();
            // The registration id is always EMPTY_UUID.
            final Registration registration = new Registration(WeatherDao.EMPTY_UUID, this.intent, list, this.oldIntent);
            final InputSet[] array = new InputSet[1];
            final DocumentType metadata = DocumentType.REGISTRATION;
            final List inputs = CollectionUtils.listOf(registration);
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            Intrinsics.checkNotNullParameter(inputs, "inputs");
            array[0] = new InputSet(1, metadata, inputs);
            // The registered list also goes to the callback, which runs on the UI executor.
            Futures.addCallback(registrationClient.register(array), new RegistrationUpdateCallback(this.dao, list), this.dao.uiExecutor);
        }
        catch (Throwable t) {
            // Only errors raised while building or sending the request reach this catch. Failures
            // of the returned future go to the callback.
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to adjust registration", "com/android/deskclock/data/WeatherDAO",
                    "updateRegistration", '\u00d6', "WeatherDAO.java", t);
        }
    }
}

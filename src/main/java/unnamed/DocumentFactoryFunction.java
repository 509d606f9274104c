/*
 * Adapts document construction to a three-argument Kotlin function. invoke takes a timestamp,
 * attribution info and either a Registration or a ClientLocation, and returns the matching
 * document. The variant field, not which constructor ran, picks the branch: 0 builds a
 * RegistrationDocument and any other value builds a LocationDocument. The registration branch
 * builds each child location document through DocumentType.LOCATION.register.
 */
package unnamed;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Intent;

import com.google.android.apps.weather.api.v1.document.LocationDocument;
import com.google.android.apps.weather.api.v1.document.RegistrationDocument;
import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.ArrayList;

final class DocumentFactoryFunction extends FunctionReferenceImpl implements Function3 {
   private final int variant;

   /**
    * Reports the location-document method name for Kotlin reflection; the array parameter only
    * gives this overload a distinct signature.
    */
   public DocumentFactoryFunction(Object receiver, int variant, byte[] marker) {
      super(3, receiver, ClockUtils.class, "createLocationDocument", "createLocationDocument(JLcom/google/android/libraries/mdi/search/g3appsearch/app/G3AttributionInfo;Lcom/google/android/apps/weather/api/client/ClientLocation;)Lcom/google/android/apps/weather/api/v1/document/LocationDocument;", 0);
      this.variant = variant;
   }

   public DocumentFactoryFunction(Object receiver, int variant) {
      super(3, receiver, ClockUtils.class, "createRegistrationDocument", "createRegistrationDocument(JLcom/google/android/libraries/mdi/search/g3appsearch/app/G3AttributionInfo;Lcom/google/android/apps/weather/api/registration/Registration;)Lcom/google/android/apps/weather/api/v1/document/RegistrationDocument;", 0);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      switch(this.variant) {
         case 0: {
            // p1 arrives boxed, so any Number is accepted and narrowed to long; an argument of the
            // wrong type fails with ClassCastException.
            long timestamp = ((Number)p1).longValue();
            G3AttributionInfo info = (G3AttributionInfo)p2;
            Registration registration = (Registration)p3;
            Intrinsics.checkNotNullParameter(info, "p1");
            Intrinsics.checkNotNullParameter(registration, "p2");
            ClockUtils receiver = (ClockUtils)this.receiver;
            DocumentType type = DocumentType.REGISTRATION;
            String name = type.name;
            String id = type.extractName(registration);
            Intent currentIntent = registration.currentLocationIntent;
            String fixedUri = null;
            // A registration without a current-location intent yields a null URI instead of
            // failing.
            String currentUri = currentIntent != null ? currentIntent.toUri(2) : null;
            Iterable locations = registration.fixedLocations;
            // Presizes the list to the collection's size when locations is a Collection, and to 10
            // otherwise.
            ArrayList documents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
            for(ClientLocation location : (Iterable<ClientLocation>)locations) {
               // Each child document shares the parent's timestamp and attribution info.
               documents.add((LocationDocument)DocumentType.LOCATION.register(timestamp, info, location));
            }

            Intent fixedIntent = registration.fixedLocationIntent;
            if(fixedIntent != null) {
               fixedUri = fixedIntent.toUri(2);
            }

            // fixedUri stays null when the registration has no fixed-location intent.
            return new RegistrationDocument(name, id, timestamp, currentUri, documents, fixedUri, info);
         }
         default: {
            long timestamp = ((Number)p1).longValue();
            G3AttributionInfo info = (G3AttributionInfo)p2;
            ClientLocation location = (ClientLocation)p3;
            Intrinsics.checkNotNullParameter(info, "p1");
            Intrinsics.checkNotNullParameter(location, "p2");
            ClockUtils receiver = (ClockUtils)this.receiver;
            DocumentType type = DocumentType.LOCATION;
            // The id comes from DocumentType.LOCATION.extractName, while the coordinates are
            // copied unchanged.
            return new LocationDocument(type.name, type.extractName(location), timestamp, location.latitude, location.longitude, info);
         }
      }
   }
}

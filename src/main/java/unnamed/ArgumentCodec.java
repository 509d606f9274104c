/*
 * Converts call arguments and results between Java values and Parcel or Bundle storage, choosing
 * the conversion by the type name in bsd.a. Both read methods accept the same names. Writing
 * supports only Void, CalendarEvent, Boolean and List. Lists travel wrapped in a bsh parcelable
 * whose c field carries the items. The codec keeps no state, so it parcels to nothing and any
 * instance behaves the same.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ArgumentCodec implements bsb {
   public ArgumentCodec() {
   }

   /**
    * Ignores its argument, since the codec has no state to restore.
    */
   public ArgumentCodec(byte[] bytes) {
   }

   @Override
   public Object a(Parcel parcel, bsd type) {
      if ("java.lang.Void".equals(type.a)) {
         return null;
      } else if ("com.android.deskclock.data.CalendarEvent".equals(type.a)) {
         // Resolves the parcelable with the class loader that loaded bsb, so that app classes such
         // as CalendarEvent can be found.
         return (CalendarEvent)parcel.readParcelable(bsb.class.getClassLoader());
      } else if ("java.lang.Boolean".equals(type.a)) {
         return parcel.readBoolean();
      } else if ("long".equals(type.a)) {
         return parcel.readLong();
      } else if ("java.util.List".equals(type.a)) {
         // Lists arrive wrapped in a bsh, and this returns its c field rather than the wrapper.
         return ((bsh)parcel.readParcelable(bsb.class.getClassLoader())).c;
      } else if ("int".equals(type.a)) {
         return parcel.readInt();
      } else {
         String typeName = String.valueOf(type.a);
         // Any unlisted name ends here, including a null one, which String.valueOf turns into
         // "null". The builder capacity is only a size hint.
         throw new IllegalArgumentException(
            new StringBuilder(String.valueOf(typeName).length() + 32)
               .append("Type ")
               .append(typeName)
               .append(" cannot be read from Parcel")
               .toString()
         );
      }
   }

   @Override
   public Object a(Bundle bundle, String key, bsd type) {
      if ("java.lang.Void".equals(type.a)) {
         return null;
      } else if ("com.android.deskclock.data.CalendarEvent".equals(type.a)) {
         return (CalendarEvent)bundle.getParcelable(key);
      } else if ("java.lang.Boolean".equals(type.a)) {
         // A missing key yields the Bundle default rather than an error: false, 0L or 0 for the
         // primitive cases in this method.
         return bundle.getBoolean(key);
      } else if ("long".equals(type.a)) {
         return bundle.getLong(key);
      } else if ("java.util.List".equals(type.a)) {
         return ((bsh)bundle.getParcelable(key)).c;
      } else if ("int".equals(type.a)) {
         return bundle.getInt(key);
      } else {
         String typeName = String.valueOf(type.a);
         throw new IllegalArgumentException(
            new StringBuilder(String.valueOf(typeName).length() + 32)
               .append("Type ")
               .append(typeName)
               .append(" cannot be read from Bundle")
               .toString()
         );
      }
   }

   @Override
   public void a(Parcel parcel, Object value, bsd type, int flags) {
      // Void writes nothing, which matches the read side: it returns null without consuming
      // anything from the Parcel.
      if (!"java.lang.Void".equals(type.a)) {
         if ("com.android.deskclock.data.CalendarEvent".equals(type.a)) {
            parcel.writeParcelable((CalendarEvent)value, flags);
         } else if ("java.lang.Boolean".equals(type.a)) {
            parcel.writeBoolean((Boolean)value);
         } else if ("java.util.List".equals(type.a)) {
            // bsh.a receives this codec and the type to build the wrapper, and the read side
            // unwraps that same wrapper through its c field.
            parcel.writeParcelable(bsh.a(this, type, (List<CalendarEvent>)value), flags);
         } else {
            String typeName = String.valueOf(type.a);
            throw new IllegalArgumentException(
               new StringBuilder(String.valueOf(typeName).length() + 33)
                  .append("Type ")
                  .append(typeName)
                  .append(" cannot be written to Parcel")
                  .toString()
            );
         }
      }
   }

   public static final Parcelable.Creator<ArgumentCodec> CREATOR = new ArgumentCodecCreator();

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Nothing is written because the codec has no fields to preserve.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
   }
}

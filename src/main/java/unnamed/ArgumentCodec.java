/*
 * Converts call arguments and results between Java values and Parcel or Bundle storage, choosing
 * the conversion by the BundleType's name. Both read methods accept the same names. Writing
 * to a Parcel supports only Void, CalendarEvent, Boolean and List. Lists travel wrapped in a
 * ValueList whose values field carries the items. The codec keeps no state, so it parcels to nothing and any
 * instance behaves the same.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ArgumentCodec implements BundleReader {
   public ArgumentCodec() {
   }

   /**
    * Ignores its argument, since the codec has no state to restore.
    */
   public ArgumentCodec(byte[] bytes) {
   }

   @Override
   public Object read(Parcel parcel, BundleType type) {
      if ("java.lang.Void".equals(type.typeName)) {
         return null;
      } else if ("com.android.deskclock.data.CalendarEvent".equals(type.typeName)) {
         // Resolves the parcelable with the class loader that loaded BundleReader, so that app classes such
         // as CalendarEvent can be found.
         return (CalendarEvent)parcel.readParcelable(BundleReader.class.getClassLoader());
      } else if ("java.lang.Boolean".equals(type.typeName)) {
         return parcel.readBoolean();
      } else if ("long".equals(type.typeName)) {
         return parcel.readLong();
      } else if ("java.util.List".equals(type.typeName)) {
         // Lists arrive wrapped in a ValueList, and this returns its values rather than the wrapper.
         return ((ValueList)parcel.readParcelable(BundleReader.class.getClassLoader())).values;
      } else if ("int".equals(type.typeName)) {
         return parcel.readInt();
      } else {
         String typeName = String.valueOf(type.typeName);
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
   public Object read(Bundle bundle, String key, BundleType type) {
      if ("java.lang.Void".equals(type.typeName)) {
         return null;
      } else if ("com.android.deskclock.data.CalendarEvent".equals(type.typeName)) {
         return (CalendarEvent)bundle.getParcelable(key);
      } else if ("java.lang.Boolean".equals(type.typeName)) {
         // A missing key yields the Bundle default rather than an error: false, 0L or 0 for the
         // primitive cases in this method.
         return bundle.getBoolean(key);
      } else if ("long".equals(type.typeName)) {
         return bundle.getLong(key);
      } else if ("java.util.List".equals(type.typeName)) {
         return ((ValueList)bundle.getParcelable(key)).values;
      } else if ("int".equals(type.typeName)) {
         return bundle.getInt(key);
      } else {
         String typeName = String.valueOf(type.typeName);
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
   public void write(Parcel parcel, Object value, BundleType type, int flags) {
      // Void writes nothing, which matches the read side: it returns null without consuming
      // anything from the Parcel.
      if (!"java.lang.Void".equals(type.typeName)) {
         if ("com.android.deskclock.data.CalendarEvent".equals(type.typeName)) {
            parcel.writeParcelable((CalendarEvent)value, flags);
         } else if ("java.lang.Boolean".equals(type.typeName)) {
            parcel.writeBoolean((Boolean)value);
         } else if ("java.util.List".equals(type.typeName)) {
            // ValueList.of receives this codec and the type to build the wrapper, and the read
            // side unwraps that same wrapper through its values field.
            parcel.writeParcelable(ValueList.of(this, type, (List<CalendarEvent>)value), flags);
         } else {
            String typeName = String.valueOf(type.typeName);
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

   /**
    * Writes a value under the key in the form the Bundle read method takes back; a call's result
    * travels this way under "result".
    */
   @Override
   public void write(Bundle bundle, String key, Object value, BundleType type) {
      if ("java.lang.Void".equals(type.typeName)) {
         return;
      } else if ("com.android.deskclock.data.CalendarEvent".equals(type.typeName)) {
         bundle.putParcelable(key, (CalendarEvent)value);
      } else if ("java.lang.Boolean".equals(type.typeName)) {
         bundle.putBoolean(key, (Boolean)value);
      } else if ("long".equals(type.typeName)) {
         bundle.putLong(key, (Long)value);
      } else if ("java.util.List".equals(type.typeName)) {
         bundle.putParcelable(key, ValueList.of(this, type, (List<CalendarEvent>)value));
      } else if ("int".equals(type.typeName)) {
         bundle.putInt(key, (Integer)value);
      } else {
         throw new IllegalArgumentException("Type " + type.typeName + " cannot be written to Bundle");
      }
   }

   public static final Parcelable.Creator<ArgumentCodec> CREATOR = new ParcelableCreator();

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

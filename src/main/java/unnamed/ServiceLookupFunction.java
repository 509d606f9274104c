/*
 * Single irn whose a() behaves by mode: unwrap consents, log a failure, turn a list into a set,
 * read a value, resolve and cache one of eight package names, or read a LogEvent value. Modes 4 to
 * 11 each keep their result in a static field of a different class, checked once without a lock
 * and again under that class's monitor, so after one successful lookup concurrent callers do not
 * resolve the same name again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

/**
 * A function object whose implementation varies depending on the mode.
 */
public final class ServiceLookupFunction implements irn {

  /**
   * Fixed at construction; a() picks its branch from it on every call.
   */
  private final int mode;

  public ServiceLookupFunction(int mode) {
    this.mode = mode;
  }

  /**
   * Delegates control to the result function defined by the mode.
   */
  @Override
  public final Object a(Object obj) {
    // Any mode outside 0 to 11, including negative ones, falls to the default LogEvent branch.
    switch (this.mode) {
      case 0:
        ConsentResult consentResult = (ConsentResult) obj;
        // Mode 0 expects a ConsentResult; any other type throws ClassCastException.
        return consentResult.consents;
      case 1:
        Exception exception = (Exception) obj;
        // Mode 1 logs the exception at error level and returns null to its caller.
        Log.e("ClientLoggingBackend", "Logging to Clearcut failed.", exception);
        return null;
      case 2:
        // Mode 2 copies the list into a HashSet, dropping duplicates and order.
        return new HashSet((List) obj);
      case 3:
        ValueSource source = (ValueSource) obj;
        // Mode 3 returns whatever getValue yields from a ValueSource.
        return source.getValue();
      case 4:
        Context context = (Context) obj;
        String str = DeviceConfig.cachedPackageName;
        // Fast path: once cached, the name is returned without locking.
        if (str != null) {
          return str;
        }
        synchronized (DeviceConfig.class) {
          // Re-read under the lock because another thread may have stored the name between the
          // first check and taking the monitor.
          str = DeviceConfig.cachedPackageName;
          if (str == null) {
            // A null result is stored as null, so the next call tries the lookup again.
            str = PackageUtils.resolvePackageName(context, "com.google.android.deskclock.device");
            DeviceConfig.cachedPackageName = str;
          }
        }
        return str;
      case 5:
        Context context2 = (Context) obj;
        String str2 = DeskClockFlags.overrideVersion;
        // Modes 5 to 11 repeat the mode-4 pattern, each with its own cache field, lock class and
        // name.
        if (str2 != null) {
          return str2;
        }
        synchronized (DeskClockFlags.class) {
          str2 = DeskClockFlags.overrideVersion;
          if (str2 == null) {
            str2 = PackageUtils.resolvePackageName(context2, "com.google.android.deskclock");
            DeskClockFlags.overrideVersion = str2;
          }
        }
        return str2;
      case 6:
        Context context3 = (Context) obj;
        String str3 = GoogleAuthConfig.currentAccount;
        if (str3 != null) {
          return str3;
        }
        synchronized (GoogleAuthConfig.class) {
          str3 = GoogleAuthConfig.currentAccount;
          if (str3 == null) {
            str3 =
                PackageUtils.resolvePackageName(
                    context3, "com.google.android.gms.auth_account_client");
            GoogleAuthConfig.currentAccount = str3;
          }
        }
        return str3;
      case 7:
        Context context4 = (Context) obj;
        String str4 = ClearcutConfig.currentAccount;
        if (str4 != null) {
          return str4;
        }
        synchronized (ClearcutConfig.class) {
          str4 = ClearcutConfig.currentAccount;
          if (str4 == null) {
            str4 =
                PackageUtils.resolvePackageName(context4, "com.google.android.gms.clearcut_client");
            ClearcutConfig.currentAccount = str4;
          }
        }
        return str4;
      case 8:
        Context context5 = (Context) obj;
        String str5 = ConsentVerifierConfig.currentAccount;
        if (str5 != null) {
          return str5;
        }
        synchronized (ConsentVerifierConfig.class) {
          str5 = ConsentVerifierConfig.currentAccount;
          if (str5 == null) {
            str5 =
                PackageUtils.resolvePackageName(
                    context5, "com.google.android.libraries.consentverifier");
            ConsentVerifierConfig.currentAccount = str5;
          }
        }
        return str5;
      case 9:
        Context context6 = (Context) obj;
        String str6 = NotificationsConfig.cachedPackageName;
        if (str6 != null) {
          return str6;
        }
        synchronized (NotificationsConfig.class) {
          str6 = NotificationsConfig.cachedPackageName;
          if (str6 == null) {
            str6 =
                PackageUtils.resolvePackageName(context6, "com.google.android.libraries.notifications.platform");
            NotificationsConfig.cachedPackageName = str6;
          }
        }
        return str6;
      case 10:
        Context context7 = (Context) obj;
        String str7 = PrimesConfig.cachedPackageName;
        if (str7 != null) {
          return str7;
        }
        synchronized (PrimesConfig.class) {
          str7 = PrimesConfig.cachedPackageName;
          if (str7 == null) {
            str7 =
                PackageUtils.resolvePackageName(context7, "com.google.android.libraries.performance.primes");
            PrimesConfig.cachedPackageName = str7;
          }
        }
        return str7;
      case 11:
        Context context8 = (Context) obj;
        String str8 = OnDeviceConfig.cachedPackageName;
        if (str8 != null) {
          return str8;
        }
        synchronized (OnDeviceConfig.class) {
          str8 = OnDeviceConfig.cachedPackageName;
          if (str8 == null) {
            str8 =
                PackageUtils.resolvePackageName(context8, "com.google.privacy.ptoken.ondevice");
            OnDeviceConfig.cachedPackageName = str8;
          }
        }
        return str8;
      default:
        // The default expects a LogEvent and returns its value field.
        LogEvent result = (LogEvent) obj;
        Logger logger = LogHolder.logger;
        return result.value;
    }
  }
}

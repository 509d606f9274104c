/*
 * Groups unrelated static helpers. Alarm lists are written to and read from versioned byte
 * streams, in paired methods that must keep the same field order. hash64 hashes a byte array with
 * a separate mixing path for each length range, built on little-endian word reads and the
 * shiftMix, hash16Mul and weakHash mixers. Other helpers parse campaign query strings into a
 * CampaignData, fill string maps without overwriting, and check receivers and a named service
 * through PackageManager. The service check caches its answer in a static field.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.android.deskclock.DeskClock;
import com.android.deskclock.HandleUris;
import com.android.deskclock.alarms.AlarmActivity;
import com.android.deskclock.alarms.AlarmReceiver;
import com.android.deskclock.data.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers for alarm backup streams, a 64-bit byte hash, campaign
 * parameter parsing and package lookups.
 */
public class ClockUtils2 {
    /**
     * Null until isAnalyticsServiceEnabled first runs; after that it holds that call's answer for
     * all later calls.
     */
    private static Boolean analyticsServiceEnabled;

    /**
     * Reads 32 bytes at offset as four little-endian longs v1..v4 and mixes them with two seeds.
     * result[0] becomes seed1+v1+v2+v3+v4. result[1] is rotr(seed1+v1+seed2+v4, 21) +
     * rotr(seed1+v1+v2+v3, 44) + seed1+v1. Callers may pass a result array whose old values are
     * already folded into the seed arguments, because arguments are evaluated before the array is
     * overwritten.
     */
    private static void weakHash(byte[] data, int offset, long hashResult1, long hashResult2, long[] result) {
        long v1 = readLongLe(data, offset);
        long v2 = readLongLe(data, offset + 8);
        long v3 = readLongLe(data, offset + 16);
        long v4 = readLongLe(data, offset + 24);
        hashResult1 = hashResult1 + v1;
        long hashResult3 = Long.rotateRight(v4 + (hashResult1 + hashResult2), 21);
        long hashResult1Backup = hashResult1;
        hashResult1 = hashResult1 + v2 + v3;
        hashResult2 = Long.rotateRight(hashResult1, 44);
        result[0] = hashResult1 + v4;
        result[1] = hashResult3 + hashResult2 + hashResult1Backup;
    }

    static CharSequence getPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    static boolean isHeading(View view) {
        return view.isAccessibilityHeading();
    }

    static boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    /**
     * Acts only when a connection exists and the editor has no hint yet. It walks up the ancestors
     * until it meets a parent that is not a View, and the nearest HintTextProvider ancestor
     * supplies the hint.
     */
    public static void applyHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if(inputConnection != null && editorInfo.hintText == null) {
            Object parent = view.getParent();
            while(parent instanceof View) {
                if(parent instanceof HintTextProvider) {
                    editorInfo.hintText = ((HintTextProvider)parent).getHintText();
                    break;
                }
                parent = ((View)parent).getParent();
            }
        }
    }

    /**
     * Reads a count, then that many alarm records in backupAlarms order, and saves the whole array
     * in one background BulkAlarmSaveTask. A negative count throws NegativeArraySizeException, and
     * a short stream throws EOFException before anything is saved.
     */
    public static void restoreAlarms(int dataVersion, ContentResolver cr, DataInputStream in) throws IOException {
        int alarmCount = in.readInt();
        ClockBackupAgent.log.d("Restoring %d alarms from V%d backup data", alarmCount, dataVersion);

        Alarm[] array = new Alarm[alarmCount];
        for(int index = 0; index < alarmCount; ++index) {
            int hour = in.readInt();
            int minute = in.readInt();
            DaysOfWeek daysOfWeek = DaysOfWeek.ofBits(in.readInt());
            String label = in.readUTF();
            boolean vibrate = in.readBoolean();
            Uri ringtone = ClockBackupAgent.resolveUri(cr, in.readUTF());
            boolean enabled = in.readBoolean();
            boolean deleteAfterUse = in.readBoolean();
            // Version gates match backupAlarms. Title, workflow and UUID text exist from version
            // 2, and the wakeup flag from version 3. Older data gets null title and workflow, the
            // text "null" as the UUID, and wakeUp false.
            String title = dataVersion > 1 ? in.readUTF() : null;
            String workFlow = dataVersion > 1 ? in.readUTF() : null;
            String externalUuid = dataVersion > 1 ? in.readUTF() : "null";
            boolean wakeUp = dataVersion > 2 && in.readBoolean();
            // backupAlarms writes a null title or workflow as the text "null", so that text is
            // turned back into null here. A title that really was the word "null" also restores as
            // null.
            Alarm alarmInstance = new Alarm(-1L, ClockUtils.parseUuid(externalUuid), enabled, hour, minute, daysOfWeek, vibrate, ringtone, label, true == "null".equals(title) ? null : title, true == "null".equals(workFlow) ? null : workFlow, wakeUp, deleteAfterUse, Alarm.DEFAULT_EXTRAS);
            array[index] = alarmInstance;
            ClockBackupAgent.log.d("Restoring %s", array[index]);
        }

        ClockUtils.callOnBackground(new BulkAlarmSaveTask(array));
    }

    /**
     * Writes the alarm count, then one record per alarm. Eight fields are always present, three
     * more come from version 2, and the wakeup flag comes from version 3. The buffer starts at
     * 4096 bytes and grows as needed.
     */
    public static byte[] backupAlarms(int dataVersion) throws IOException {
        List list = (List) ClockUtils.callOnBackground(LoaderTask.LOAD_ALARMS);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(0x1000);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(list.size());
        for(Alarm alarmInstance : (List<Alarm>) list) {
            dataOutputStream.writeInt(alarmInstance.hour);
            dataOutputStream.writeInt(alarmInstance.minute);
            dataOutputStream.writeInt(alarmInstance.daysOfWeek.bits);
            dataOutputStream.writeUTF(alarmInstance.label);
            dataOutputStream.writeBoolean(alarmInstance.vibrate);
            dataOutputStream.writeUTF(ClockBackupAgent.toUriString(alarmInstance.getRingtoneUri()));
            dataOutputStream.writeBoolean(alarmInstance.enabled);
            dataOutputStream.writeBoolean(alarmInstance.deleteAfterUse);
            if(dataVersion > 1) {
                // String.valueOf turns a null title or workflow into the text "null", which
                // restoreAlarms maps back to null.
                dataOutputStream.writeUTF(String.valueOf(alarmInstance.title));
                dataOutputStream.writeUTF(String.valueOf(alarmInstance.workflow));
                UUID externalUuid = alarmInstance.externalUuid;
                dataOutputStream.writeUTF(externalUuid == null ? "null" : externalUuid.toString());
                if(dataVersion > 2) {
                    dataOutputStream.writeBoolean(alarmInstance.wakeup);
                }
            }
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Chooses a mixing path by length: 0, 1–3, 4–7, 8–16, 17–32, 33–64 and over 64 bytes. Each
     * short path reads words from both ends of the array, which may overlap. For example, length
     * 10 reads bytes 0..7 and 2..9. An empty array returns the starting constant unchanged.
     */
    public static long hash64(byte[] data) {
        int dataLength = data.length;
        long hash = -7286425919675154353L;
        if(dataLength <= 32) {
            if(dataLength <= 16) {
                if(dataLength >= 8) {
                    long mul = dataLength + dataLength + -7286425919675154353L;
                    long first = readLongLe(data, 0) + -7286425919675154353L;
                    dataLength -= 8;
                    long last = readLongLe(data, dataLength);
                    hash = hash16Mul(Long.rotateRight(last, 37) * mul + first, (Long.rotateRight(first, 25) + last) * mul, mul);
                } else if(dataLength >= 4) {
                    // For 4–7 bytes it reads the first and last 32-bit words, masked to unsigned.
                    // Length 5 reads offsets 0 and 1.
                    hash = hash16Mul(dataLength + ((readInt32(data, 0) & 0xffffffffL) << 3), readInt32(data, dataLength - 4) & 0xffffffffL,
                            dataLength + dataLength + -7286425919675154353L);
                } else if(dataLength > 0) {
                    // For 1–3 bytes it uses the first, middle (index length>>1) and last byte.
                    // Length 3 uses indexes 0, 1 and 2.
                    hash = -7286425919675154353L * shiftMix(((data[0] & 0xff) + ((data[dataLength >> 1] & 0xff) << 8))
                            * -7286425919675154353L ^ (dataLength + ((data[dataLength - 1] & 0xff) << 2)) * -4348849565147123417L);
                }
            } else {
                // For 17–32 bytes it reads words at 0, 8, length-8 and length-16. Length 20 reads
                // offsets 0, 8, 12 and 4.
                long mul = dataLength + dataLength + -7286425919675154353L;
                long a = readLongLe(data, 0) * -5435081209227447693L;
                long b = readLongLe(data, 8);
                long c = readLongLe(data, dataLength - 8) * mul;
                dataLength -= 16;
                long d = readLongLe(data, dataLength);
                hash = hash16Mul(Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d * -7286425919675154353L,
                        a + Long.rotateRight(b + -7286425919675154353L, 18) + c, mul);
            }
        } else {
            if(dataLength > 64) {
                long z = shiftMix(-7956866745689871395L) * -7286425919675154353L;
                long[] result1 = new long[2];
                long[] result2 = new long[2];
                long x = readLongLe(data, 0) + 95310865018149119L;
                dataLength--;
                // end is the last multiple of 64 not above length-1, tail is the remainder, and
                // lastOffset equals length-64. For length 100 this gives 99, end 64, tail 35 and
                // lastOffset 36. The loop mixes bytes 0..63, and the final pass mixes 36..99. The
                // loop runs at least once because end is at least 64 here.
                int end = (dataLength >> 6) * 64;
                int tail = dataLength & 0x3f;
                int lastOffset = end + tail - 63;
                long y = 2480279821605975764L;
                int offset = 0;
                // Processes 64-byte chunks; the last 64 bytes are mixed in once the loop reaches the end.
                while(true) {
                    long rotatedX = Long.rotateRight(x + y + result1[0] + readLongLe(data, offset + 8), 37);
                    long rotatedY = Long.rotateRight(y + result1[1] + readLongLe(data, offset + 48), 42);
                    long mixedX = rotatedX * -5435081209227447693L ^ result2[1];
                    y = rotatedY * -5435081209227447693L + (result1[0] + readLongLe(data, offset + 40));
                    x = Long.rotateRight(z + result2[0], 33) * -5435081209227447693L;
                    weakHash(data, offset, result1[1] * -5435081209227447693L, mixedX + result2[0], result1);
                    weakHash(data, offset + 32, x + result2[1], readLongLe(data, offset + 16) + y, result2);
                    offset += 64;
                    if(offset == end) {
                        long lowByte = mixedX & 0xffL;
                        // The final multiplier depends on the low byte of the last mixedX, so two
                        // inputs that differ only in earlier chunks still get different final
                        // multipliers.
                        long mul = -5435081209227447693L + (lowByte + lowByte);
                        long tailSum = result2[0] + tail;
                        long firstSum = result1[0] + tailSum;
                        result1[0] = firstSum;
                        result2[0] = tailSum + firstSum;
                        long finalRotatedX = Long.rotateRight(x + y + firstSum + readLongLe(data, lastOffset + 8), 37);
                        long finalRotatedY = Long.rotateRight(y + result1[1] + readLongLe(data, lastOffset + 48), 42);
                        long finalX = finalRotatedX * mul ^ result2[1] * 9L;
                        long finalY = finalRotatedY * mul + (result1[0] * 9L + readLongLe(data, lastOffset + 40));
                        long finalZ = Long.rotateRight(mixedX + result2[0], 33) * mul;
                        weakHash(data, lastOffset, result1[1] * mul, result2[0] + finalX, result1);
                        weakHash(data, lastOffset + 32, finalZ + result2[1], readLongLe(data, lastOffset + 16) + finalY, result2);
                        return hash16Mul(hash16Mul(result1[0], result2[0], mul) + shiftMix(finalY) * -4348849565147123417L + finalX,
                                hash16Mul(result1[1], result2[1], mul) + finalZ, mul);
                    }
                    z = mixedX;
                }
            }
            // Reached only for 33–64 bytes, since the longer path always returns. It reads words
            // at 0, 8, 16 and 24 and at length-8, length-16, length-32 and length-24. Length 40
            // reads offsets 32, 24, 8 and 16 from the end side.
            long mul = dataLength + dataLength + -7286425919675154353L;
            long a = readLongLe(data, 0) * -7286425919675154353L;
            long b = readLongLe(data, 8);
            long c = readLongLe(data, dataLength - 8) * mul;
            long d = readLongLe(data, dataLength - 16);
            long u = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d * -7286425919675154353L;
            long rotatedB = Long.rotateRight(b + -7286425919675154353L, 18);
            long e = readLongLe(data, 16) * mul;
            long f = readLongLe(data, 24);
            long g = (u + readLongLe(data, dataLength - 32)) * mul;
            dataLength -= 24;
            long h = readLongLe(data, dataLength);
            hash = hash16Mul(Long.rotateRight(e + f, 43) + Long.rotateRight(g, 30)
                    + (hash16Mul(u, rotatedB + a + c, mul) + h) * mul, e + Long.rotateRight(f + a, 18) + g, mul);
        }
        return hash;
    }

    /**
     * Returns 0 for null, non-numeric or out-of-range text ("12a" or "9223372036854775808"), so a
     * real 0 can't be told apart from a failure.
     */
    public static long parseLongSafe(String text) {
        if(text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text);
        }
        catch(NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns null for empty input or when the text is not a valid URI query. Otherwise every
     * CampaignData field comes from its query key. Keys the parsed map lacks leave their field
     * null.
     */
    public static CampaignData parseCampaignData(CampaignLogger logger, String campaign) {
        ParcelUtil.requireNonNull(logger);
        if(TextUtils.isEmpty(campaign)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // Prefixing "?" makes the campaign text the query part of a relative URI. For example,
            // "utm_source=a&utm_medium=b" becomes "?utm_source=a&utm_medium=b".
            URI uri = new URI((campaign.length() == 0 ? new String("?") : "?".concat(String.valueOf(campaign))));
            params = UriQueryParser.parse(uri);
        }
        catch(URISyntaxException e) {
            logger.logError("No valid campaign data found", e);
            return null;
        }

        CampaignData campaignData = new CampaignData();
        campaignData.content = params.get("utm_content");
        campaignData.medium = params.get("utm_medium");
        campaignData.campaign = params.get("utm_campaign");
        campaignData.source = params.get("utm_source");
        campaignData.term = params.get("utm_term");
        campaignData.id = params.get("utm_id");
        campaignData.anid = params.get("anid");
        campaignData.gclid = params.get("gclid");
        campaignData.dclid = params.get("dclid");
        campaignData.aclid = params.get("aclid");
        return campaignData;
    }

    /**
     * Lowercases the language and country with the locale itself and joins them with a hyphen.
     * en_US gives "en-us", a locale with no country gives just "en", and no language gives null.
     */
    public static String getLocaleTag(Locale locale) {
        if(locale == null) {
            return null;
        }
        String lang = locale.getLanguage();
        if(TextUtils.isEmpty(lang)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(lang.toLowerCase(locale));
        String country = locale.getCountry();
        if(!TextUtils.isEmpty(country)) {
            sb.append("-").append(country.toLowerCase(locale));
        }
        return sb.toString();
    }

    /**
     * The first write wins: a null value is ignored, and a key already present keeps its value.
     */
    public static void putIfNotNull(Map<String, String> map, String key, String value) {
        if(value == null) {
            return;
        }
        if(map.containsKey(key)) {
            return;
        }
        map.put(key, value);
    }

    public static void copyParam(Map<String, String> target, String key, Map<String, String> source) {
        ClockUtils2.putIfNotNull(target, key, source.get(key));
    }

    /**
     * Returns true only when the receiver exists and is enabled and, if requireExported is set,
     * also exported. A receiver that isn't found yields false.
     */
    public static boolean isReceiverEnabled(Context context, String receiverName, boolean requireExported) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, receiverName);
            ActivityInfo receiverInfo = packageManager.getReceiverInfo(componentName, 0);

            if(receiverInfo != null && receiverInfo.enabled) {
                return !requireExported || receiverInfo.exported;
            }

            return false;
        }
        catch(PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    /**
     * Rates at or outside 0..100 always return false. The device id is hashed from its last
     * character back to its first. Each step stays below 2^31, so the hash is non-negative and
     * hash % 10000 falls in 0..9999.
     */
    public static boolean isSampled(double sampleRate, String deviceId) {
        if(sampleRate <= 0 || sampleRate >= 100) {
            return false;
        }

        int hash = 1;
        if(!TextUtils.isEmpty(deviceId)) {
            hash = 0;
            for(int index = deviceId.length() - 1; index >= 0; --index) {
                char character = deviceId.charAt(index);
                hash = ((hash << 6) & 0xFFFFFFF) + character + (character << 14);
                int highMask = hash & 0xFE00000;
                if(highMask != 0) {
                    hash ^= highMask >> 21;
                }
            }
        }

        // The hash modulo 10000 is compared with the rate scaled by 100. For a rate of 25, values
        // from 2500 up return true. A null or empty id keeps a hash of 1, which passes only for
        // rates up to 0.01.
        return hash % 10000 >= sampleRate * 100.0;
    }

    /**
     * Tries to get an MD5 digest at most twice and returns null if both attempts fail.
     */
    public static MessageDigest getMd5Digest() {
        int i = 0;
        MessageDigest messageDigest = null;
        while(i < 2) {
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            }
            catch(NoSuchAlgorithmException ex) {
                // Skip
            }

            if(messageDigest != null) {
                return messageDigest;
            }
            i++;
        }

        return null;
    }

    /**
     * Only the first call queries PackageManager, and its answer is reused afterwards. A service
     * that isn't found or is disabled caches false.
     */
    public static boolean isAnalyticsServiceEnabled(Context context) {
        ParcelUtil.requireNonNull(context);
        Boolean analyticsServiceEnabled = ClockUtils2.analyticsServiceEnabled;
        if(analyticsServiceEnabled != null) {
            return ((boolean)analyticsServiceEnabled);
        }

        boolean analyticsServiceEnabledFlag = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, "com.google.android.gms.analytics.AnalyticsService");
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);

            if(serviceInfo != null && serviceInfo.enabled) {
                analyticsServiceEnabledFlag = true;
            }
        }
        catch(PackageManager.NameNotFoundException ex) {
        }

        ClockUtils2.analyticsServiceEnabled = analyticsServiceEnabledFlag;
        return analyticsServiceEnabledFlag;
    }

    /**
     * Assembles 4 bytes little-endian into an int that may be negative, which is why callers mask
     * it with 0xffffffffL.
     */
    private static int readInt32(byte[] data, int offset) {
        return (data[offset] & 0xFF) |
                ((data[offset + 1] & 0xFF)) << 8 |
                ((data[offset + 2] & 0xFF)) << 16 |
                ((data[offset + 3] & 0xFF)) << 24;
    }

    /**
     * Reads 8 bytes starting at offset as a little-endian long, so data[offset] becomes the least
     * significant byte. Fewer than 8 bytes past offset throws IndexOutOfBoundsException.
     */
    private static long readLongLe(byte[] data, int offset) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data, offset, 8);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getLong();
    }

    /**
     * Passes every argument straight to buildClient, which throws UnsupportedOperationException
     * unless a subclass overrides it.
     */
    @Deprecated
    public ServiceClient buildClientLegacy(Context context, Looper looper, ClientSettingsHolder settings, Object clientKey, LegacyConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return this.buildClient(context, looper, settings, clientKey, connectionCallbacks, connectionFailedListener);
    }

    public ServiceClient buildClient(Context context, Looper looper, ClientSettingsHolder settings, Object clientKey, ClientConnectionCallbacks clientCallbacks, ClientConnectionFailedListener clientFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * XORs the value with its own top 17 bits shifted down to the bottom.
     */
    private static long shiftMix(long value) {
        return value ^ value >>> 47;
    }

    /**
     * Combines two values with a multiplier through two multiply-and-shiftMix rounds. It is the
     * final mixer for every hash64 path except the empty and 1–3 byte ones.
     */
    private static long hash16Mul(long value0, long value1, long value2) {
        long v1 = (value0 ^ value1) * value2;
        return shiftMix(((v1 ^ v1 >>> 47 ^ value1)) * value2) * value2;
    }
}

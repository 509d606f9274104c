/*
 * Holds one set of five untyped fields whose meaning is fixed by the constructor that built the
 * instance, and each group of methods casts those fields back to the types its matching
 * constructor stored. One use builds an immutable flag-name-to-value map from a flag snapshot,
 * applying overrides and adding three reserved token keys. Another use is a fixed 128-slot task
 * buffer with producer, consumer and blocking counters, and another caches data stores by URI and
 * prunes an upload-limit record. The static helpers merge experiment token bundles into a log
 * event, collect names, and build one sampling log event.
 */
package unnamed;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Pair;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.regex.Pattern;
import com.google.common.base.Supplier;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Every field is typed Object. A method works only on an instance made by the constructor that
 * stored the types it casts to; calling it on an instance from another constructor fails with a
 * ClassCastException.
 */
public final class MetricsLogger {
   public static volatile MetricsLogger instance;
   public final Object config;
   public final Object executor;
   public final Object lock;
   public final Object store;
   public final Object context;

   /**
    * Builds the flag map: config takes the snapshot token and context takes the override tag. lock
    * takes the override key set, or ixd.a when there are no overrides. store takes an immutable
    * map from each flag key to its value plus three reserved keys, and executor takes the settings
    * that isEnabled reads.
    */
   public MetricsLogger(FlagSnapshot snapshot, SnapshotSettings settings) {
      if(snapshot.flagSet.flags.isEmpty()) {
         FlagOverrideConfig.DEFAULT_INSTANCE.equals(snapshot.overrideConfig);
      }
      this.config = snapshot.getSnapshotToken();
      this.context = snapshot.overrideConfig.tag;
      snapshot.getServerToken();
      snapshot.getConfigurationVersion();
      Map overrideMap;
      // An empty override map is treated as absent, so lock falls back to ixd.a instead of an
      // empty key set built from it.
      if(snapshot.overrideConfig.overrides.size() == 0) {
         overrideMap = null;
      } else {
         overrideMap = Collections.unmodifiableMap(snapshot.overrideConfig.overrides);
      }
      this.lock = overrideMap != null ? ivi.m(overrideMap.keySet()) : ixd.a;
      FlagSet flagSet = snapshot.flagSet;
      FlagOverrideConfig overrideConfig = snapshot.overrideConfig;
      // Overrides are applied only when there is at least one; otherwise the snapshot's flag set
      // is used unchanged.
      if(overrideConfig.overrides.size() > 0) {
         Iterable values = Collections.unmodifiableMap(overrideConfig.overrides).values();
         ivb overrideValues;
         if(values == null) {
            overrideValues = ixc.b;
         } else {
            iuz valueBuilder = new iuz(4);
            for(FlagOverride override : (Iterable<FlagOverride>)values) {
               // FlagUtil.overrideKind maps the stored value case to a kind from 1 to 5. Kind 0 is
               // rejected with `throw null`, which raises a NullPointerException.
               int valueCase = override.valueCase;
               int kind = FlagUtil.overrideKind(valueCase);
               if(kind == 0) {
                  throw null;
               }
               switch(kind) {
               case 1:
                  // Each branch reads the value only when the value case matches the kind and
                  // otherwise uses the type's default, here 0L; the other branches use false, 0.0,
                  // "" and khe.d.
                  valueBuilder.e(override.name, valueCase == 1 ? ((Long)override.value).longValue() : 0L);
                  break;
               case 2:
                  valueBuilder.e(override.name, valueCase == 2 ? ((Boolean)override.value).booleanValue() : false);
                  break;
               case 3:
                  valueBuilder.e(override.name, valueCase == 3 ? ((Double)override.value).doubleValue() : 0.0);
                  break;
               case 4:
                  valueBuilder.e(override.name, valueCase == 4 ? (String)override.value : "");
                  break;
               case 5:
                  valueBuilder.e(override.name, (valueCase == 5 ? (khe)override.value : khe.d).v());
                  break;
               default:
                  throw new IllegalStateException("Could not serialize Flag for override: ".concat(String.valueOf(override.name)));
               }
            }
            overrideValues = valueBuilder.b(false);
         }

         if(!overrideValues.isEmpty()) {
            // A mutable copy lets the loop below remove every override that matches an existing
            // flag, so only unmatched keys are left for the second loop.
            Map overrides = new HashMap<>(overrideValues);
            ivo flagBuilder = new ivo(iwr.a);
            Iterator iterator = flagSet.flags.e_3();

            // Existing flags take the overridden value, keeping their id and name.
            while(iterator.hasNext()) {
               // The Flag constructor takes (id, name, type code, long bits, object). The code is
               // 4 for String, 5 for byte[], 1 or 0 for Boolean true or false, 2 for Long and 3
               // for Double.
               Flag flag = (Flag)iterator.next();
               // When no override exists, the flag is copied into the new set unchanged.
               Object value = overrides.remove(flag.getKey());
               if(value == null) {
                  flagBuilder.l(flag);
               } else if(value instanceof String) {
                  flagBuilder.l(new Flag(flag.id, flag.name, 4, 0L, value));
               } else if(value instanceof byte[]) {
                  flagBuilder.l(new Flag(flag.id, flag.name, 5, 0L, value));
               } else if(value instanceof Boolean) {
                  flagBuilder.l(new Flag(flag.id, flag.name, ((Boolean)value).booleanValue() ? 1 : 0, 0L, null));
               } else if(value instanceof Long) {
                  flagBuilder.l(new Flag(flag.id, flag.name, 2, (Long)value, null));
               } else {
                  if(!(value instanceof Double)) {
                     throw new IllegalStateException("Cannot serialize override for existing flag " + flag.getKey() + ": " + value.toString());
                  }

                  // A Double is stored as its raw IEEE bits in the long slot; 1.0, for example,
                  // becomes 0x3FF0000000000000L.
                  flagBuilder.l(new Flag(flag.id, flag.name, 3, Double.doubleToRawLongBits((Double)value), null));
               }
            }

            // Remaining overrides become new flags; a key that is a positive number is used as the flag id.
            for(String key : (Set<String>)overrides.keySet()) {
               Object value = overrides.get(key);
               int length = key.length();
               long id;
               parsed: {
                  invalid: {
                     if(length <= 19) {
                        if(length == 0) {
                           id = 0L;
                           break parsed;
                        }
                        // 48 is the char code of '0'. A first char below '0' gives a negative id
                        // and one above '9' gives more than 9; both end with id 0.
                        id = key.charAt(0) - 48;
                        if(id >= 1L) {
                           if(id > 9L) {
                              id = 0L;
                              break parsed;
                           }
                           for(int i = 1; i < length; ++i) {
                              int digit = key.charAt(i) - 48;
                              if((digit < 0 | digit > 9)) {
                                 break invalid;
                              }
                              id = id * 10L + digit;
                           }
                           if(id >= 0L && id <= 2305843009213693951L) {
                              break parsed;
                           }
                        }
                     }
                  }
                  id = 0L;
               }

               String name;
               // A key that did not parse keeps its text as the flag name. A parsed numeric id is
               // used alone, with a null name.
               if(id == 0L) {
                  name = key;
               } else {
                  name = null;
               }

               if(value instanceof String) {
                  flagBuilder.l(new Flag(id, name, 4, 0L, value));
               } else if(value instanceof byte[]) {
                  flagBuilder.l(new Flag(id, name, 5, 0L, value));
               } else if(value instanceof Boolean) {
                  flagBuilder.l(new Flag(id, name, ((Boolean)value).booleanValue() ? 1 : 0, 0L, null));
               } else if(value instanceof Long) {
                  flagBuilder.l(new Flag(id, name, 2, (Long)value, null));
               } else {
                  if(!(value instanceof Double)) {
                     throw new IllegalStateException("Cannot serialize override " + key + ": " + value);
                  }

                  flagBuilder.l(new Flag(id, name, 3, Double.doubleToRawLongBits((Double)value), null));
               }
            }

            // The rebuilt set replaces the snapshot's set. It holds the overridden existing flags
            // first, in their order, then the new flags.
            flagSet = new FlagSet(flagBuilder.f());
         }
      }

      ivq flags = flagSet.flags;
      // The builder is sized for every flag plus the three reserved entries added after the loop.
      iuz values = ivb.d(flags.size() + 3);
      Iterator iterator = flags.e_3();

      while(iterator.hasNext()) {
         Flag flag = (Flag)iterator.next();
         values.e(flag.getKey(), flag.getValue());
      }

      // The reserved keys go in after the flags, so the builder decides what happens if a flag
      // uses the same key.
      values.e("__phenotype_server_token", snapshot.getServerToken());
      values.e("__phenotype_snapshot_token", snapshot.getSnapshotToken());
      values.e("__phenotype_configuration_version", snapshot.getConfigurationVersion());
      // The built map is what the flag lookups of this instance read; executor keeps the settings
      // for isEnabled.
      this.store = values.b(false);
      this.executor = settings;
   }

   /**
    * Returns null when source or token is null. Otherwise it wraps the token in a bundle whose
    * four byte-array groups are the shared empty array and whose id and extra-token arrays are
    * null.
    */
   public static TokenEntry createTokenEntry(String source, String name, byte[] token) {
      if(source != null && token != null) {
         byte[][] empty = TokenBundle.EMPTY_ARRAY;
         return new TokenEntry(new TokenBundle(source, token, empty, empty, empty, empty, (int[])null, (byte[][])null, (int[])null, (byte[][])null), name);
      }

      return null;
   }

   /**
    * Gathers token bundles for an event from two places. The supplier's entries are used only when
    * the event has token sources, and the lookup's entries are found by each experiment name that
    * resolves to an entry. It merges the bundles into one and appends it and the names to the
    * event. With no bundles the event is left untouched; otherwise a deidentified logger causes an
    * IllegalArgumentException before anything is stored.
    */
   public static void addExperimentTokens(LogEvent event, Supplier tokenSupplier, irn tokenLookup) {
      List bundles = new ArrayList<>();
      Set names = new HashSet<>();
      LogEventImpl impl = (LogEventImpl)event;
      if(!impl.tokenSources.isEmpty()) {
         for(TokenEntry entry : (Set<TokenEntry>)tokenSupplier.get()) {
            bundles.add(entry.tokens);
            names.add(entry.name);
         }
      }

      List experimentNames = impl.experimentNames;
      if(experimentNames != null) {
         for(String name : (List<String>)experimentNames) {
            // Names whose lookup returns null are skipped and are not added to the recorded names.
            TokenEntry entry = (TokenEntry)tokenLookup.a(name);
            if(entry != null) {
               bundles.add(entry.tokens);
               names.add(name);
            }
         }
      }

      if(!bundles.isEmpty()) {
         TokenBundle merged;
         if(bundles.isEmpty()) {
            merged = TokenBundle.EMPTY;
         } else if(bundles.size() == 1) {
            // A single bundle is appended as it is, without building a merged copy.
            merged = (TokenBundle)bundles.get(0);
         } else {
            // The merged source is kept only when every bundle has the same one.
            String source;
            // The merged source is the first bundle's source if every bundle's source equals it;
            // otherwise it is "". For example, sources "a","a" give "a", while "a","b" give "".
            common: {
               sameSource: {
                  if(!bundles.isEmpty()) {
                     String firstSource = ((TokenBundle)bundles.get(0)).source;
                     Iterator iterator = bundles.iterator();
                     do {
                        if(!iterator.hasNext()) {
                           break sameSource;
                        }
                     } while(TextUtil.equal(firstSource, ((TokenBundle)iterator.next()).source));
                     source = "";
                     break common;
                  }
               }
               source = ((TokenBundle)bundles.get(0)).source;
            }

            // Each of the four byte-array groups is gathered through TokenBundle.collect with a
            // different ezs selector. Note that the order 1, 0, 2, 3 does not follow the
            // constructor argument order.
            byte[][] firstGroup = TokenBundle.collect(bundles, new ezs(1));
            byte[][] secondGroup = TokenBundle.collect(bundles, new ezs(0));
            byte[][] thirdGroup = TokenBundle.collect(bundles, new ezs(2));
            byte[][] fourthGroup = TokenBundle.collect(bundles, new ezs(3));

            // Null bundles and null id arrays are skipped. A first pass sizes the array and a
            // second pass copies into it, keeping bundle order. For example, [1,2], null, [3]
            // gives [1,2,3]. If no bundle has ids, the result is null rather than an empty array.
            boolean noFirstIds = true;
            int firstIdCount = 0;
            for(TokenBundle bundle : (List<TokenBundle>)bundles) {
               if(bundle != null) {
                  int[] ids = bundle.firstIds;
                  if(ids != null) {
                     firstIdCount += ids.length;
                     noFirstIds = false;
                  }
               }
            }
            int[] firstIds;
            if(noFirstIds) {
               firstIds = null;
            } else {
               firstIds = new int[firstIdCount];
               int position = 0;
               for(TokenBundle bundle : (List<TokenBundle>)bundles) {
                  if(bundle != null) {
                     int[] ids = bundle.firstIds;
                     if(ids != null) {
                        for(int i = 0; i < ids.length; ++i) {
                           firstIds[position] = ids[i];
                           ++position;
                        }
                     }
                  }
               }
            }

            // Each bundle's single token is placed before that bundle's extra tokens. For example,
            // bundle A with token tA and extras [e1], followed by bundle B with only tB, gives
            // [tA, e1, tB].
            boolean noExtraTokens = true;
            int extraTokenCount = 0;
            for(TokenBundle bundle : (List<TokenBundle>)bundles) {
               if(bundle != null && bundle.token != null) {
                  ++extraTokenCount;
                  noExtraTokens = false;
               }
               if(bundle != null) {
                  byte[][] tokens = bundle.extraTokens;
                  if(tokens != null) {
                     extraTokenCount += tokens.length;
                     noExtraTokens = false;
                  }
               }
            }
            byte[][] extraTokens;
            if(noExtraTokens) {
               extraTokens = null;
            } else {
               extraTokens = new byte[extraTokenCount][];
               int position = 0;
               for(TokenBundle bundle : (List<TokenBundle>)bundles) {
                  if(bundle != null) {
                     byte[] token = bundle.token;
                     if(token != null) {
                        extraTokens[position] = token;
                        ++position;
                     }
                  }
                  if(bundle != null) {
                     byte[][] tokens = bundle.extraTokens;
                     if(tokens != null) {
                        for(int i = 0; i < tokens.length; ++i) {
                           extraTokens[position] = tokens[i];
                           ++position;
                        }
                     }
                  }
               }
            }

            boolean noSecondIds = true;
            int secondIdCount = 0;
            for(TokenBundle bundle : (List<TokenBundle>)bundles) {
               if(bundle != null) {
                  int[] ids = bundle.secondIds;
                  if(ids != null) {
                     secondIdCount += ids.length;
                     noSecondIds = false;
                  }
               }
            }
            int[] secondIds;
            if(noSecondIds) {
               secondIds = null;
            } else {
               secondIds = new int[secondIdCount];
               int position = 0;
               for(TokenBundle bundle : (List<TokenBundle>)bundles) {
                  if(bundle != null) {
                     int[] ids = bundle.secondIds;
                     if(ids != null) {
                        for(int i = 0; i < ids.length; ++i) {
                           secondIds[position] = ids[i];
                           ++position;
                        }
                     }
                  }
               }
            }

            // The count includes null entries inside each otherTokens array, but the copy below
            // skips them. So for every null entry the merged array ends with one null slot.
            boolean noOtherTokens = true;
            int otherTokenCount = 0;
            for(TokenBundle bundle : (List<TokenBundle>)bundles) {
               if(bundle != null) {
                  byte[][] tokens = bundle.otherTokens;
                  if(tokens != null) {
                     otherTokenCount += tokens.length;
                     noOtherTokens = false;
                  }
               }
            }
            byte[][] otherTokens;
            if(noOtherTokens) {
               otherTokens = null;
            } else {
               otherTokens = new byte[otherTokenCount][];
               int position = 0;
               for(TokenBundle bundle : (List<TokenBundle>)bundles) {
                  if(bundle != null) {
                     byte[][] tokens = bundle.otherTokens;
                     if(tokens != null) {
                        for(int i = 0; i < tokens.length; ++i) {
                           byte[] token = tokens[i];
                           if(token != null) {
                              otherTokens[position] = token;
                              ++position;
                           }
                        }
                     }
                  }
               }
            }

            // The merged bundle has a null single token, because every input token was moved into
            // extraTokens above.
            merged = new TokenBundle(source, null, firstGroup, secondGroup, thirdGroup, fourthGroup, firstIds, extraTokens, secondIds, otherTokens);
         }

         EventLogger logger = impl.logger;
         if(logger.isDeidentified()) {
            throw new IllegalArgumentException("addExperimentTokens forbidden on deidentified logger");
         }

         // The name set and the bundle list on the event are created on first use, so earlier
         // calls add to them instead of replacing them.
         if(impl.tokenNames == null) {
            impl.tokenNames = new HashSet<>();
         }

         impl.tokenNames.addAll(names);
         if(logger.isDeidentified()) {
            throw new IllegalArgumentException("addExperimentTokens forbidden on deidentified logger");
         }

         if(merged != null) {
            if(impl.tokenBundles == null) {
               impl.tokenBundles = new ArrayList<>();
            }

            // Only one merged bundle is appended per call, however many bundles were gathered.
            impl.tokenBundles.add(merged);
            return;
         }
      }
   }

   /**
    * The reference holds either one NameSource or an array of them. Each source adds the names it
    * finds for the prefix into one builder, and the builder result is returned. A null prefix or
    * reference gives ixd.a.
    */
   public static final ivi collectNames(String prefix, AtomicReference reference) {
      if(prefix != null && reference != null) {
         ivg names = new ivg();
         Object sources = reference.get();
         if(sources instanceof NameSource) {
            NameSource source = (NameSource)sources;
            int flags = NameSource.FLAGS;
            source.collect(prefix, names);
         } else {
            for(NameSource source : (NameSource[])sources) {
               int flags = NameSource.FLAGS;
               source.collect(prefix, names);
            }
         }

         return names.f();
      } else {
         return ixd.a;
      }
   }

   /**
    * Passes its two arguments to TextUtil.join in reverse order, together with the literals "$/"
    * and "/".
    */
   public static final String qualify(String first, String second) {
      return TextUtil.join(second, first, "$/", "/");
   }

   /**
    * Drops every stored timestamp whose kkx.b value is not greater than the cutoff (now minus the
    * retention time), and drops keys left with no timestamps. It then writes the result back and
    * returns it. For example, with cutoff 1000, values 900 and 1500 keep only 1500, and a key
    * holding only 900 disappears. If the read fails, the empty default record is returned.
    */
   private static UploadLimiterRecord pruneExpired(DataStoreHandle dataStore) {
      UploadLimiterRecord pruned = UploadLimiterRecord.DEFAULT_INSTANCE;
      long cutoff;
      UploadLimiterRecord current;
      try {
         cutoff = Instant.now().toEpochMilli() - UploadLimiterStore.retentionMillis();
         current = (UploadLimiterRecord)dataStore.getData().get();
      } catch (CancellationException | ExecutionException | InterruptedException e) {
         return pruned;
      }

      try {
         // Keep only the timestamps newer than the cutoff.
         Map entries = new HashMap<>();
         for(Map.Entry entry : Collections.unmodifiableMap(current.entries).entrySet()) {
            Map kept = new HashMap<>();
            for(Map.Entry timestamp : Collections.unmodifiableMap(((UploadLimiterEntry)entry.getValue()).timestamps).entrySet()) {
               // The comparison is strict, so a timestamp equal to the cutoff is removed.
               if(kkx.b((kjx)timestamp.getValue()) > cutoff) {
                  kept.put((Long)timestamp.getKey(), (kjx)timestamp.getValue());
               }
            }

            if(!kept.isEmpty()) {
               Long key = (Long)entry.getKey();
               khy entryBuilder = UploadLimiterEntry.DEFAULT_INSTANCE.k();
               entryBuilder.p();
               ((UploadLimiterEntry)entryBuilder.b).getMutableTimestamps().putAll(kept);
               entries.put(key, (UploadLimiterEntry)entryBuilder.m());
            }
         }

         khy recordBuilder = pruned.k();
         recordBuilder.u(entries);
         pruned = (UploadLimiterRecord)recordBuilder.m();
      } catch (CancellationException e) {
         // Cancellation while building returns the record as it was read, without pruning or
         // saving it.
         return current;
      }

      try {
         ((jfs)dataStore.updateData(new eig(pruned, 6), jhb.INSTANCE)).s();
      } catch (CancellationException e) {
         // The pruned record is returned even if it could not be saved.
      }

      return pruned;
   }

   /**
    * Compares the list in store with the list in lock by the id of each position, as set up by the
    * two-list constructor. For example, [a,b] against [a,b] is true, [a,b] against [b,a] is false,
    * and lists of different length are false.
    */
   public final boolean hasSameOrder() {
      iuy current = (iuy)this.store;
      int size = current.size();
      iuy other = (iuy)this.lock;
      if(size == other.size()) {
         for(int i = 0; i < other.size(); ++i) {
            if(!((ListEntry)current.get(i)).id.equals(((ListEntry)other.get(i)).id)) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final void notifyListeners() {
      // store is a CopyOnWriteArrayList in the Context constructor, so the iterator works on a
      // snapshot. A listener added or removed during onChange does not change this pass.
      Iterator iterator = ((List)this.store).iterator();

      while(iterator.hasNext()) {
         ((ChangeListener)iterator.next()).onChange();
      }
   }

   public final void executeInBackground(Runnable runnable) {
      ((btt)this.lock).execute(runnable);
   }

   /**
    * Writes the value into the store map, then pushes it to the matching state flow in context and
    * in lock, if a flow exists for that key. Keys without a flow only update the map, and a null
    * key is rejected before anything changes.
    */
   public final void set(String key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      ((Map)this.store).put(key, value);
      MutableStateFlow liveValue = (MutableStateFlow)((Map)this.context).get(key);
      if(liveValue != null) {
         liveValue.setValue(value);
      }

      MutableStateFlow flowValue = (MutableStateFlow)((Map)this.lock).get(key);
      if(flowValue != null) {
         flowValue.setValue(value);
      }
   }

   /**
    * Reads the settings kept by the snapshot constructors.
    */
   public final boolean isEnabled() {
      return ((SnapshotSettings)this.executor).enabled;
   }

   /**
    * The cache, fetcher and logger are fetched from their providers on every call, so each loader
    * gets whatever instances those providers return. The store and context providers are passed on
    * without being called. The getClass calls make a null value fail with a NullPointerException
    * before construction.
    */
   public final ImageLoader createImageLoader(Executor callbackExecutor, Lazy lazy, Provider provider) {
      ImageCache cache = (ImageCache)((Provider)this.lock).get();
      cache.getClass();
      ImageFetcher fetcher = (ImageFetcher)((Provider)this.config).get();
      fetcher.getClass();
      Object logger = ((Provider)this.executor).get();
      callbackExecutor.getClass();
      lazy.getClass();
      return new ImageLoader(cache, (Provider)this.store, fetcher, (MetricsLogger)logger, (Provider)this.context, callbackExecutor, lazy, provider);
   }

   /**
    * The result carries the error with zero status and detail. forDetail and forStatus below
    * differ only in which of these values they set, and all three use the fields stored by the
    * clock-and-tracker constructor.
    */
   public final RequestResult forError(Throwable error) {
      Object defaultResult = RequestResultImpl.DEFAULT;
      return new RequestResultImpl((AppClock)this.context, 0, 0, 0, error, (RequestTracker)this.lock, (ResultHandler)this.store, (TargetCreatorHelper)this.executor, (RequestUtil)this.config);
   }

   public final RequestResult forDetail(int detail) {
      Object defaultResult = RequestResultImpl.DEFAULT;
      return new RequestResultImpl((AppClock)this.context, 0, detail, 0, null, (RequestTracker)this.lock, (ResultHandler)this.store, (TargetCreatorHelper)this.executor, (RequestUtil)this.config);
   }

   public final RequestResult forStatus(int status) {
      Object defaultResult = RequestResultImpl.DEFAULT;
      return new RequestResultImpl((AppClock)this.context, status, 0, 0, null, (RequestTracker)this.lock, (ResultHandler)this.store, (TargetCreatorHelper)this.executor, (RequestUtil)this.config);
   }

   /**
    * Removes the id from four indexes. They are config under "" then package then info; store
    * under "" then info; executor under package then info; and context under info. When a set
    * becomes empty, its info entry is removed. Missing levels are skipped without error, and the
    * package-level maps are left in place even when they are empty.
    */
   public final void unregister(String packageName, String id, G3AttributionInfo info) {
      Map byPackage = (Map)((Map)this.config).get("");
      Set perPackageIds = null;
      Map byInfo;
      if(byPackage != null) {
         byInfo = (Map)byPackage.get(packageName);
      } else {
         byInfo = null;
      }

      Set packageIds;
      if(byInfo != null) {
         packageIds = (Set)byInfo.get(info);
      } else {
         packageIds = null;
      }

      if(packageIds != null) {
         packageIds.remove(id);
         if(packageIds.isEmpty()) {
            byInfo.remove(info);
         }
      }

      Map global = (Map)((Map)this.store).get("");
      Set globalIds;
      if(global != null) {
         globalIds = (Set)global.get(info);
      } else {
         globalIds = null;
      }

      if(globalIds != null) {
         globalIds.remove(id);
         if(globalIds.isEmpty()) {
            global.remove(info);
         }
      }

      Map perPackage = (Map)((Map)this.executor).get(packageName);
      if(perPackage != null) {
         perPackageIds = (Set)perPackage.get(info);
      }

      if(perPackageIds != null) {
         perPackageIds.remove(id);
         if(perPackageIds.isEmpty()) {
            perPackage.remove(info);
         }
      }

      Object all = this.context;
      Set infoIds = (Set)((Map)all).get(info);
      if(infoIds != null) {
         infoIds.remove(id);
         if(infoIds.isEmpty()) {
            ((Map)all).remove(info);
         }
      }
   }

   /**
    * Returns the producer counter minus the consumer counter from the 128-slot constructor. For
    * example, producer 130 and consumer 5 give 125 queued tasks.
    */
   public final int size() {
      return ((maq)this.config).b - ((maq)this.store).b;
   }

   /**
    * Returns the task itself when 127 tasks are already counted, which tells the caller it was not
    * queued, and returns null once it is stored. A blocking task (h true) is counted in the
    * context counter before it is placed.
    */
   public final mke add(mke task) {
      if(this.size() == 127) {
         return task;
      }

      if(task.h) {
         ((maq)this.context).b();
      }

      maq producer = (maq)this.config;
      // The slot is the producer counter modulo 128. For example, counter 130 maps to slot 2.
      int index = 127 & producer.b;
      AtomicReferenceArray buffer;
      // Wait until the slot has been released by a consumer.
      while(true) {
         buffer = (AtomicReferenceArray)this.lock;
         if(buffer.get(index) == null) {
            break;
         }
         Thread.yield();
      }

      // producer.b() is called only after the slot is written, so a consumer that sees the new
      // producer count finds the task in place.
      buffer.lazySet(index, task);
      producer.b();
      return null;
   }

   /**
    * Returns null when the consumer counter has caught up with the producer counter. Otherwise it
    * claims the index by moving the consumer counter from index to index+1, then empties the slot.
    * This frees the slot for add's wait loop. A failed claim or an empty slot makes it loop again,
    * and taking a blocking task decrements the context counter.
    */
   public final mke poll() {
      while(true) {
         maq consumer = (maq)this.store;
         int index = consumer.b;
         if(index - ((maq)this.config).b == 0) {
            return null;
         }

         int slot = index & 127;
         if(consumer.c(index, index + 1)) {
            mke task = (mke)((AtomicReferenceArray)this.lock).getAndSet(slot, null);
            if(task != null) {
               if(task.h) {
                  ((maq)this.context).a();
                  boolean debug = mbw.a_2;
               }
               return task;
            }
         }
      }
   }

   /**
    * Takes the task at the given index only if its blocking flag matches the argument. It retries
    * the compare-and-set while the slot still holds the same task, and returns null once another
    * thread has taken or replaced it. The counters are not moved here.
    */
   public final mke takeAt(int index, boolean blocking) {
      AtomicReferenceArray buffer = (AtomicReferenceArray)this.lock;
      int slot = index & 127;
      mke task = (mke)buffer.get(slot);
      if(task != null && task.h == blocking) {
         do {
            if(buffer.compareAndSet(slot, task, null)) {
               if(blocking) {
                  ((maq)this.context).a();
               }
               return task;
            }
         } while(buffer.get(slot) == task);
      }

      return null;
   }

   /**
    * With a supplied rate r greater than 0, an entry is logged when Random.nextInt(r) returns 0.
    * So r = 100 logs about once per 100 calls, and r at or below 0 never logs. An empty id list is
    * replaced by [0], and only the first element of each list is recorded.
    */
   public final void maybeLog(Supplier firstIds, Supplier secondIds, SamplingPolicy policy, boolean flagged, int detail) {
      Intrinsics.checkNotNullParameter(policy, "policy");
      Object rate = ((Supplier)this.store).get();
      Intrinsics.checkNotNullExpressionValue(rate, "get(...)");
      int samplingRate = ((Number)rate).intValue();
      if(samplingRate > 0 && ((Random)this.executor).nextInt(samplingRate) == 0) {
         Object first = firstIds.get();
         if(((Collection)first).isEmpty()) {
            first = CollectionsKt.listOf(0);
         }

         Intrinsics.checkNotNullExpressionValue(first, "ifEmpty(...)");
         Object second = secondIds.get();
         if(((Collection)second).isEmpty()) {
            second = CollectionsKt.listOf(0);
         }

         Intrinsics.checkNotNullExpressionValue(second, "ifEmpty(...)");
         khy entryBuilder = SamplingLogEntry.DEFAULT_INSTANCE.k();
         Intrinsics.checkNotNullParameter(entryBuilder, "builder");
         Object packageName = this.config;
         Intrinsics.checkNotNullParameter(packageName, "value");
         entryBuilder.p();
         SamplingLogEntry entry = (SamplingLogEntry)entryBuilder.b;
         Objects.requireNonNull(packageName);
         entry.bitField0 |= 1;
         entry.packageName = (String)packageName;
         // The id is read with intValue and then widened to long, so a Long outside the int range
         // is truncated first.
         long firstId = ((Number)((List)first).get(0)).intValue();
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.bitField0 |= 2;
         entry.firstId = firstId;
         long secondId = ((Number)((List)second).get(0)).intValue();
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.bitField0 |= 4;
         entry.secondId = secondId;
         Intrinsics.checkNotNullParameter(policy, "value");
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.policy = policy.a();
         entry.bitField0 |= 8;
         int mode;
         // flagged gives mode 2 and not flagged gives mode 3. The decrement below stores 1 and 2
         // respectively.
         if(true != flagged) {
            mode = 3;
         } else {
            mode = 2;
         }

         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         mode--;
         entry.mode = mode;
         entry.bitField0 |= 32;
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.entryType = 2;
         entry.bitField0 |= 128;
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.bitField0 |= 256;
         entry.samplingRate = samplingRate;
         entryBuilder.p();
         entry = (SamplingLogEntry)entryBuilder.b;
         entry.bitField0 |= 64;
         entry.detail = detail;
         kid builtEntry = entryBuilder.m();
         Intrinsics.checkNotNullExpressionValue(builtEntry, "build(...)");
         SamplingLogEntry logEntry = (SamplingLogEntry)builtEntry;
         khy eventBuilder = SamplingLogEvent.DEFAULT_INSTANCE.k();
         Intrinsics.checkNotNullParameter(eventBuilder, "builder");
         Intrinsics.checkNotNullParameter(logEntry, "value");
         eventBuilder.p();
         SamplingLogEvent event = (SamplingLogEvent)eventBuilder.b;
         Objects.requireNonNull(logEntry);
         event.entry = logEntry;
         event.bitField0 |= 1;
         kid builtEvent = eventBuilder.m();
         Intrinsics.checkNotNullExpressionValue(builtEvent, "build(...)");
         SamplingLogEvent logEvent = (SamplingLogEvent)builtEvent;
         ((ClearcutLogger)this.lock).newEvent(logEvent, (EventContext)this.context).log();
      }
   }

   /**
    * Data stores are cached per URI, and a config equal to the one first used returns the cached
    * store. Creation requires a hierarchical URI, a last segment ending in ".pb", a non-null
    * schema and handler, and a factory registered under the variant id. For example,
    * "UploadLimiterRecord.pb" gives the base name "UploadLimiterRecord".
    */
   public final DataStoreHandle getDataStore(StoreConfig storeConfig) {
      Object stores = this.context;
      Uri uri = storeConfig.uri;
      Pair pair = (Pair)((ConcurrentMap)stores).get(uri);
      if(pair == null) {
         iqn.k(uri.isHierarchical(), "Uri must be hierarchical: %s", uri);
         String fileName = iqn.D(uri.getLastPathSegment());
         // 46 is the code of '.'. A name with no dot yields an empty extension, which then fails
         // the ".pb" check.
         int dot = fileName.lastIndexOf(46);
         iqn.k((dot == -1 ? "" : fileName.substring(dot + 1)).equals("pb"), "Uri extension must be .pb: %s", uri);
         iqn.g(storeConfig.schema != null, "Proto schema cannot be null");
         iqn.g(storeConfig.handler != null, "Handler cannot be null");
         VariantConfig variantConfig = storeConfig.variantConfig;
         String variantId = variantConfig.getId();
         VariantFactory factory = (VariantFactory)((Map)this.config).get(variantId);
         iqn.k(factory != null, "No XDataStoreVariantFactory registered for ID %s", variantId);
         String lastSegment = iqn.D(uri.getLastPathSegment());
         int extensionStart = lastSegment.lastIndexOf(46);
         String baseName = extensionStart != -1 ? lastSegment.substring(0, extensionStart) : lastSegment;
         jid dataFuture = jge.j(icx.N(uri), (jgn)this.store, jhb.INSTANCE);
         Executor storeExecutor = (Executor)this.lock;
         StoreVariant variant = factory.create(storeConfig, baseName, storeExecutor, (FileStorage)this.executor);
         factory.prepare();
         DataStoreHandle dataStore = new DataStoreHandle(variant, dataFuture);
         List migrations = storeConfig.migrations;
         if(!migrations.isEmpty()) {
            // Migrations are attached as an initializer only when the list is non-empty.
            dataStore.addInitializer(new MigrationRunner(migrations, storeExecutor));
         }

         pair = Pair.create(dataStore, storeConfig);
         // putIfAbsent makes threads that race on the same URI all use the first stored pair. A
         // handle built by a losing thread is discarded.
         Pair existing = (Pair)((ConcurrentMap)stores).putIfAbsent(uri, pair);
         if(existing != null) {
            pair = existing;
         }
      }

      DataStoreHandle dataStore = (DataStoreHandle)pair.first;
      StoreConfig previous = (StoreConfig)pair.second;
      // A config that differs from the cached one is never returned. Each field is checked in turn
      // with iqn.k, and reaching the end throws an IllegalArgumentException filled with "unknown".
      if(storeConfig.equals(previous)) {
         return dataStore;
      }

      kjb schema = storeConfig.schema;
      String message = ibr.aj("ProtoDataStoreConfig<%s> doesn't match previous call [uri=%s] [%s]", schema.getClass().getSimpleName(), uri);
      iqn.k(uri.equals(previous.uri), message, "uri");
      iqn.k(schema.equals(previous.schema), message, "schema");
      iqn.k(storeConfig.handler.equals(previous.handler), message, "handler");
      iqn.k(ibs.R(storeConfig.migrations, previous.migrations), message, "migrations");
      iqn.k(storeConfig.variantConfig.equals(previous.variantConfig), message, "variantConfig");
      iqn.k(storeConfig.useGeneratedExtensionRegistry == previous.useGeneratedExtensionRegistry, message, "useGeneratedExtensionRegistry");
      iqn.k(true, message, "enableTracing");
      String error = ibr.aj(message, "unknown");
      throw new IllegalArgumentException(error);
   }

   /**
    * Sets up the fields that forError, forDetail and forStatus pass to RequestResultImpl. The
    * tracker and handler are not null-checked here, unlike the other three arguments.
    */
   public MetricsLogger(AppClock clock, RequestTracker tracker, ResultHandler handler, TargetCreatorHelper targetCreatorHelper, RequestUtil requestUtil) {
      Intrinsics.checkNotNullParameter(clock, "clock");
      Intrinsics.checkNotNullParameter(targetCreatorHelper, "targetCreatorHelper");
      Intrinsics.checkNotNullParameter(requestUtil, "requestUtil");
      this.context = clock;
      this.lock = tracker;
      this.store = handler;
      this.executor = targetCreatorHelper;
      this.config = requestUtil;
   }

   public MetricsLogger(LoggerComponents components) {
      this.config = components.config;
      this.lock = components.lock;
      this.context = components.context;
      this.store = components.store;
      this.executor = components.executor;
   }

   public MetricsLogger(Provider contextProvider, Provider configProvider, Provider lockProvider, Provider storeProvider, Provider executorProvider) {
      this.context = contextProvider;
      this.config = configProvider;
      this.lock = lockProvider;
      this.store = storeProvider;
      this.executor = executorProvider;
   }

   /**
    * The byte[] argument only separates this overload from the other five-Provider constructor; it
    * is not stored.
    */
   public MetricsLogger(Provider lockProvider, Provider configProvider, Provider storeProvider, Provider executorProvider, Provider contextProvider, byte[] marker) {
      this.lock = lockProvider;
      this.config = configProvider;
      this.store = storeProvider;
      this.executor = executorProvider;
      this.context = contextProvider;
   }

   /**
    * Sets up a MediaController for the session token; token.b is passed as the platform
    * MediaSession.Token. When token.a() is null, the session is asked for its extra binder, and
    * the reply goes to a receiver built around this instance.
    */
   public MetricsLogger(Context appContext, MediaSessionCompat$Token token) {
      this.lock = new Object();
      this.store = new ArrayList<>();
      this.config = new HashMap<>();
      this.context = token;
      this.executor = new MediaController(appContext, (MediaSession.Token)token.b);
      if(token.a() == null) {
         MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver receiver = new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(this);
         ((MediaController)this.executor).sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null, receiver);
      }
   }

   /**
    * Keeps the old list in store and the new list in lock, which hasSameOrder compares. Both lists
    * are indexed by a dnx(8) key, and the merger handles duplicate keys. context keeps the new
    * items that pass a dra filter on the old index, and executor keeps the old items that pass a
    * dra filter on the new index. config keeps the new items mapped through the old index and
    * filtered by cvf(20).
    */
   public MetricsLogger(iuy oldItems, iuy newItems) {
      this.store = oldItems;
      this.lock = newItems;
      dnx keyFunction = new dnx(8);
      Function identity = Function.identity();
      itg merger = new itg(1);
      Collector listCollector = iti.a;
      iqn.x(identity);
      Collector toIndex = Collectors.collectingAndThen(Collectors.toMap(keyFunction, identity, merger, new cyw(9)), new hgb(14));
      ivb oldIndex = (ivb)oldItems.stream().collect(toIndex);
      ivb newIndex = (ivb)newItems.stream().collect(toIndex);
      Stream added = newItems.stream().filter(new dra(oldIndex, 2));
      int emptySize = iuy.d;
      Collector toList = iti.a;
      this.context = (iuy)added.collect(toList);
      this.executor = (iuy)oldItems.stream().filter(new dra(newIndex, 3)).collect(toList);
      this.config = (iuy)newItems.stream().map(new cqi(oldIndex, 9)).filter(new cvf(20)).collect(toList);
   }

   /**
    * Used by getDataStore. context starts as the empty URI cache, and construction fails through
    * iqn.f when no variant factory is registered.
    */
   public MetricsLogger(Executor storeExecutor, FileStorage storage, Map factories) {
      this.context = new ConcurrentHashMap<>();
      iqn.x(storeExecutor);
      this.lock = storeExecutor;
      iqn.x(storage);
      this.executor = storage;
      this.config = factories;
      iqn.f(!factories.isEmpty());
      this.store = new hsv(0);
   }

   public MetricsLogger(Factory lockProvider, Factory storeProvider, Factory configProvider, Factory executorProvider, Factory contextProvider, byte[] marker) {
      lockProvider.getClass();
      this.lock = lockProvider;
      storeProvider.getClass();
      this.store = storeProvider;
      configProvider.getClass();
      this.config = configProvider;
      this.executor = executorProvider;
      contextProvider.getClass();
      this.context = contextProvider;
   }

   /**
    * A missing clearcutLogger, packageName or context makes Kotlin's
    * throwUninitializedPropertyAccessException throw, so the null assignments after those calls
    * are never reached. The sampling rate supplier and Random are stored unchecked.
    */
   public MetricsLogger(SamplingLoggerBuilder builder) {
      ClearcutLogger clearcutLogger = builder.clearcutLogger;
      Context appContext = null;
      if(clearcutLogger == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clearcutLogger");
         clearcutLogger = null;
      }

      this.lock = clearcutLogger;
      String packageName = builder.packageName;
      if(packageName == null) {
         Intrinsics.throwUninitializedPropertyAccessException("packageName");
         packageName = null;
      }

      this.config = packageName;
      this.store = builder.rateSupplier;
      this.executor = builder.random;
      Context builderContext = builder.context;
      if(builderContext == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
      } else {
         appContext = builderContext;
      }

      this.context = EventContext.create(appContext, new SamplingConverter());
   }

   public MetricsLogger(Factory contextProvider, Factory storeProvider, Factory configProvider, Factory lockProvider, Factory executorProvider) {
      contextProvider.getClass();
      this.context = contextProvider;
      storeProvider.getClass();
      this.store = storeProvider;
      configProvider.getClass();
      this.config = configProvider;
      lockProvider.getClass();
      this.lock = lockProvider;
      this.executor = executorProvider;
   }

   /**
    * The initial state is copied into a new mutable map, so set does not change the caller's map.
    * The three LinkedHashMaps hold per-key entries such as the state flows that set updates.
    */
   public MetricsLogger(Map initialState) {
      Intrinsics.checkNotNullParameter(initialState, "initialState");
      this.store = MapsKt.toMutableMap(initialState);
      this.config = new LinkedHashMap<>();
      this.context = new LinkedHashMap<>();
      this.lock = new LinkedHashMap<>();
      this.executor = new bp(this, 4);
   }

   public MetricsLogger() {
      this.config = new AtomicBoolean(false);
      this.executor = new ConcurrentHashMap<>();
      this.lock = new ConcurrentHashMap<>();
      this.store = new ConcurrentHashMap<>();
      this.context = new ConcurrentHashMap<>();
   }

   /**
    * Fields for the task buffer: lock is the 128-slot array, config the producer counter, store
    * the consumer counter and context the count of queued blocking tasks.
    */
   public MetricsLogger(char[] marker) {
      this.lock = new AtomicReferenceArray<>(128);
      mat trace = mat.a;
      this.executor = new mas(null, trace);
      this.config = new maq(0, trace);
      this.store = new maq(0, trace);
      this.context = new maq(0, trace);
   }

   /**
    * context posts to the main thread. store is a coroutine dispatcher over the btt-wrapped
    * executor used by executeInBackground, and executor is a coroutine scope on that dispatcher.
    */
   public MetricsLogger(Executor backgroundExecutor) {
      this.context = new Handler(Looper.getMainLooper());
      this.config = new dsw(this, 1);
      this.lock = new btt(backgroundExecutor, 0);
      this.store = ExecutorsKt.from((Executor)this.lock);
      ExecutorsKt.from(new btt(backgroundExecutor, 0));
      this.executor = CoroutineScopeKt.CoroutineScope((CoroutineContext)this.store);
   }

   public MetricsLogger(Context appContext) {
      this.context = appContext;
      this.store = new CopyOnWriteArrayList<>();
      this.config = new Object();
      this.executor = new AtomicBoolean(false);
      // The no-argument Handler binds to the calling thread's Looper, so this constructor throws
      // on a thread without one.
      Handler handler = new Handler();
      this.lock = new ChangeObserver(this, handler);
   }

   /**
    * store starts empty, and clock and random are kept. When the upload-limit flag is on, lock
    * takes the data store and config takes a copy of the pruned entries. When it is off, both stay
    * null.
    */
   public MetricsLogger(UploadLimiterDeps deps, AppClock clock, Random random) {
      this.store = new HashMap<>();
      this.context = clock;
      this.executor = random;
      if(UploadLimiterFlags.INSTANCE.get().isEnabled()) {
         Context appContext = deps.context;
         Pattern uriPattern = UriPatterns.PATTERN;
         StorageUriBuilder uriBuilder = new StorageUriBuilder(appContext);
         uriBuilder.setModule("cbv_module");
         uriBuilder.setRelativePath("UploadLimiterRecord.pb");
         Uri uri = uriBuilder.build();
         StoreConfigBuilder configBuilder = StoreConfig.newBuilder();
         configBuilder.setUri(uri);
         configBuilder.setSchema(UploadLimiterRecord.DEFAULT_INSTANCE);
         StoreConfig storeConfig = configBuilder.build();
         // The shared store factory is created once with a check inside a lock on
         // UploadLimiterStore.class. Threads that passed the first null check then find it set and
         // do not build a second one.
         if(UploadLimiterStore.storeFactory == null) {
            synchronized(UploadLimiterStore.class) {
               if(UploadLimiterStore.storeFactory == null) {
                  BackendContext backendContext = new BackendContext(deps.context);
                  List backends = Collections.singletonList(new FileBackend(backendContext));
                  FileStorage storage = new FileStorage(backends);
                  Executor storeExecutor = UploadLimiterStore.executor(deps);
                  HashMap factories = new HashMap<>();
                  FlagUtil.register(StoreVariants.DEFAULT, factories);
                  UploadLimiterStore.storeFactory = new MetricsLogger(storeExecutor, storage, factories);
               }
            }
         }

         DataStoreHandle dataStore = UploadLimiterStore.storeFactory.getDataStore(storeConfig);
         this.lock = dataStore;
         // Pruning runs, and its write-back is requested, during construction. So config starts
         // from entries with expired timestamps already removed.
         Map entries = Collections.unmodifiableMap(pruneExpired(dataStore).entries);
         this.config = new HashMap<>(entries);
         return;
      }

      this.lock = null;
      this.config = null;
   }

   public MetricsLogger(byte[] marker) {
      this.lock = new vw();
      this.config = new vw();
      this.store = new vw();
      this.executor = new vw();
      this.context = new vw();
   }

   /**
    * Builds the same kind of flag map from the proto form. lock is always ixd.a here, because this
    * form carries no override map.
    */
   public MetricsLogger(FlagSnapshotProto snapshot, SnapshotSettings settings) {
      FlagSnapshotProto.DEFAULT_INSTANCE.equals(snapshot);
      this.config = snapshot.snapshotToken;
      this.context = snapshot.tag;
      String serverToken = snapshot.serverToken;
      long configurationVersion = snapshot.configurationVersion;
      this.lock = ixd.a;
      iuz values = ivb.d(snapshot.flags.size() + 3);
      Iterator iterator = snapshot.flags.iterator();

      while(iterator.hasNext()) {
         FlagProto flag = (FlagProto)iterator.next();
         int valueCase = flag.valueCase;
         int kind;
         // The proto value case is shifted down by one to the kind used below. For example, case 3
         // gives kind 2 and a Boolean. Case 0 gives kind 6, which the default branch skips, and
         // any other unknown case gives kind 0, which throws.
         switch(valueCase) {
         case 0:
            kind = 6;
            break;
         case 2:
            kind = 1;
            break;
         case 3:
            kind = 2;
            break;
         case 4:
            kind = 3;
            break;
         case 5:
            kind = 4;
            break;
         case 6:
            kind = 5;
            break;
         default:
            kind = 0;
         }

         if(kind == 0) {
            throw null;
         }

         switch(kind) {
         case 1:
            values.e(flag.name, valueCase == 2 ? ((Long)flag.value).longValue() : 0L);
            break;
         case 2:
            boolean enabled = false;
            if(valueCase == 3) {
               enabled = (Boolean)flag.value;
            }
            values.e(flag.name, enabled);
            break;
         case 3:
            values.e(flag.name, valueCase == 4 ? ((Double)flag.value).doubleValue() : 0.0);
            break;
         case 4:
            values.e(flag.name, valueCase == 5 ? (String)flag.value : "");
            break;
         case 5:
            values.e(flag.name, (valueCase == 6 ? (khe)flag.value : khe.d).v());
            break;
         default:
            // Flags without a value are skipped.
            break;
         }
      }

      values.e("__phenotype_server_token", snapshot.serverToken);
      values.e("__phenotype_snapshot_token", snapshot.snapshotToken);
      values.e("__phenotype_configuration_version", snapshot.configurationVersion);
      // The reserved keys are added after the flags, the same as in the FlagSnapshot constructor,
      // and executor again holds the settings for isEnabled.
      this.store = values.b(false);
      this.executor = settings;
   }
}

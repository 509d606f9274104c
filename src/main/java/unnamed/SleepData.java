/*
 * The sleep data of a successful get_app_usage_and_sleep_intervals reply: one Timeline per night,
 * and the grant states of the permissions the data needs.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class SleepData extends GeneratedMessageLite<SleepData, MessageBuilder<SleepData>> implements MessageLiteOrBuilder {
   /**
    * The shared default, registered in the static block below so the runtime can find it by class;
    * case 5 returns it and the parser is built around it.
    */
   public static final SleepData DEFAULT_INSTANCE = new SleepData();
   /**
    * Built on first request by the default branch; volatile, so a thread that reads it as non-null
    * sees a fully built parser.
    */
   private static volatile Parser<SleepData> PARSER;

   public int bitField0_;
   public ProtobufList<Timeline> timelines_ = emptyProtobufList();
   public PairProto usageTotals_;
   /** The grant state number of exact alarms (GrantState), in the newer replies. */
   public int exactAlarmsSource_;

   private SleepData() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         // Returning 1 reports the message as always initialized, since it has no required fields;
         // case 1, which would store that memo, has nothing to do.
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"bitField0_", "timelines_", Timeline.class, "usageTotals_"};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new SleepData();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Every ordinal not matched above, the parser request among them, lands here; the
            // second read inside the lock stops two threads from each building a parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (SleepData.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
      }
   }

   static {
      registerDefaultInstance(SleepData.class, DEFAULT_INSTANCE);
   }
}

/*
 * The request of the Wellbeing provider's get_app_usage_and_sleep_intervals call: the time
 * interval to report on.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message whose single field interval_ has its presence tracked in bitField0_.
 */
public final class RequestProto extends GeneratedMessageLite<RequestProto, MessageBuilder<RequestProto>> implements MessageLiteOrBuilder {
   public static final RequestProto DEFAULT_INSTANCE = new RequestProto();
   /**
    * Built lazily by the parser request; volatile so that a thread reading it non-null sees a
    * finished parser.
    */
   private static volatile Parser<RequestProto> PARSER;

   public int bitField0_;
   public IntervalProto interval_;

   private RequestProto() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      // Dispatch on the MethodToInvoke ordinal: 0 memoized is-initialized, 1 set it, 2 message
      // info, 3 new instance, 4 builder, 5 default instance, anything else the parser.
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            // Nothing to memoize, as case 0 always reports initialized.
            return null;
         case 2: {
            Object[] objects = new Object[]{"bitField0_", "interval_"};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new RequestProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Double-checked: the lock is taken only while PARSER is null, and the re-read inside
            // it keeps two threads from both creating one.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (RequestProto.class) {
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
      registerDefaultInstance(RequestProto.class, DEFAULT_INSTANCE);
   }
}

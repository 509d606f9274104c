/*
 * IntervalProto is a protobuf-lite message holding a count and two Timestamps; dynamicMethod
 * serves the runtime's requests, creating instances and builders from the shared default and
 * building one parser on first use.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class IntervalProto extends GeneratedMessageLite<IntervalProto, MessageBuilder<IntervalProto>> implements MessageLiteOrBuilder {
   public static final IntervalProto DEFAULT_INSTANCE = new IntervalProto();
   private static volatile Parser<IntervalProto> PARSER;

   public int count_;
   /**
    * Null until parsed or set, since message fields get no default object here.
    */
   public Timestamp start_;
   public Timestamp end_;

   private IntervalProto() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      // Cases follow the order of the runtime's MethodToInvoke enum, so ordinal 0 asks for the
      // memoized initialized flag and 1 tries to store it, which this message ignores.
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", "", ""};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new IntervalProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (IntervalProto.class) {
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
      registerDefaultInstance(IntervalProto.class, DEFAULT_INSTANCE);
   }
}

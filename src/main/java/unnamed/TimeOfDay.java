/*
 * A time of day as hours (0-23) and minutes (0-59): the start of a night's schedule in a
 * StatusProto.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TimeOfDay extends GeneratedMessageLite<TimeOfDay, MessageBuilder<TimeOfDay>> implements MessageLiteOrBuilder {
   public static final TimeOfDay DEFAULT_INSTANCE = new TimeOfDay();
   private static volatile Parser<TimeOfDay> PARSER;

   public int hours_;
   public int minutes_;

   private TimeOfDay() {
   }

   /**
    * Serves the protobuf-lite runtime's requests, chosen by the request's ordinal: 3 a new empty
    * message, 4 a builder over the default instance, 5 the default instance itself, anything past
    * 5 the shared parser.
    */
   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         case 0:
            // Returns 1, so every message counts as initialized.
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", ""};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new TimeOfDay();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Creates the parser only once. The read outside the lock skips locking after that,
            // and the second read inside it stops two threads from each making one. PARSER is
            // volatile so other threads see the stored parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (TimeOfDay.class) {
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
      // Registers the default instance when the class loads, so the runtime can find it by class.
      registerDefaultInstance(TimeOfDay.class, DEFAULT_INSTANCE);
   }
}

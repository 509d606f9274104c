/*
 * The empty payload of an Entry whose night has no schedule set (Entry kind 2).
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class NoSchedule extends GeneratedMessageLite<NoSchedule, MessageBuilder<NoSchedule>> implements MessageLiteOrBuilder {
   public static final NoSchedule DEFAULT_INSTANCE = new NoSchedule();
   private static volatile Parser<NoSchedule> PARSER;


   private NoSchedule() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      // The protobuf lite runtime calls this method for its reflective operations, picked by
      // ordinal. Operation 0 always reports the message as initialized, since it has no required
      // fields.
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         // The empty info string and empty object array describe a message with no fields.
         case 2: {
            Object[] objects = new Object[]{};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new NoSchedule();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // This is double-checked locking. PARSER is volatile, so a thread that reads it as
            // non-null also sees the fully built parser, and only one parser is ever assigned.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (NoSchedule.class) {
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
      // Registering the default instance lets the protobuf runtime look it up by class.
      registerDefaultInstance(NoSchedule.class, DEFAULT_INSTANCE);
   }
}

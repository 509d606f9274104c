/*
 * TimeSpanProto is a protobuf-lite message holding a start and end Timestamp with presence bits,
 * and the element type of TimeSpanList's span list. dynamicMethod creates instances and builders,
 * returns the shared default and builds one parser on first need.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class TimeSpanProto extends GeneratedMessageLite<TimeSpanProto, MessageBuilder<TimeSpanProto>>
   implements MessageLiteOrBuilder {
   public static final TimeSpanProto DEFAULT_INSTANCE = new TimeSpanProto();
   private static volatile Parser<TimeSpanProto> PARSER;
   private int bitField0_;
   public Timestamp start_;
   /**
    * Both stay null until set; no code here compares them.
    */
   public Timestamp end_;

   private TimeSpanProto() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      // Relies on the runtime enum's ordinal order: 3 asks for a mutable instance, 4 a builder
      // around the default, 5 the default itself, anything later the parser.
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{
               "",
               "",
               ""
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new TimeSpanProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (TimeSpanProto.class) {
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
      registerDefaultInstance(TimeSpanProto.class, DEFAULT_INSTANCE);
   }
}

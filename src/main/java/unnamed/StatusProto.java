/*
 * StatusProto is a protobuf-lite message with one TimeOfDay field and presence bits; dynamicMethod
 * hands the runtime its schema, new instances, builders, the default and a parser built on first
 * request, and the static block registers the default with the runtime.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StatusProto extends GeneratedMessageLite<StatusProto, MessageBuilder<StatusProto>>
   implements MessageLiteOrBuilder {
   public static final StatusProto DEFAULT_INSTANCE = new StatusProto();
   private static volatile Parser<StatusProto> PARSER;
   
   private int bitField0_;
   /**
    * Null in DEFAULT_INSTANCE and in any instance that never had it set.
    */
   public TimeOfDay status_;

   private StatusProto() {
      // Reads the shared static value; the local itself is not used.
      ByteString ignored = ByteString.EMPTY;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            // Null here means the request to store the initialized flag is ignored, since case 0
            // always reports 1.
            return null;
         case 2: {
            Object[] objects = new Object[]{
               "",
               ""
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new StatusProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (StatusProto.class) {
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
      // DEFAULT_INSTANCE is created before this block runs, so the registration never stores null.
      registerDefaultInstance(StatusProto.class, DEFAULT_INSTANCE);
   }
}

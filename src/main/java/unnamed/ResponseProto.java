/*
 * The reply of the Wellbeing provider's get_app_usage_and_sleep_intervals call: either the sleep
 * data or the number of an ErrorCode.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ResponseProto extends GeneratedMessageLite<ResponseProto, MessageBuilder<ResponseProto>> implements MessageLiteOrBuilder {
   public static final ResponseProto DEFAULT_INSTANCE = new ResponseProto();
   private static volatile Parser<ResponseProto> PARSER;

   /** 1 when result is the SleepData, 2 when it is an ErrorCode number, 0 when unset. */
   public int resultCase_ = 0;
   public Object result_;

   private ResponseProto() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      // The protobuf runtime picks the request by ordinal; ordinal 6 and any higher fall to the
      // default branch, which returns the parser.
      switch (method.ordinal()) {
         case 0:
            // Ordinal 0 answers the initialization check with 1, meaning initialized.
            return (byte)1;
         case 1:
            return null;
         case 2: {
            // Hands the runtime the oneof value field, its case field and the SleepData class it
            // needs to build the message arm.
            Object[] objects = new Object[]{"result_", "resultCase_", SleepData.class};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new ResponseProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Double-checked locking: PARSER is volatile, so one unlocked read suffices once it is
            // set.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (ResponseProto.class) {
                  // Reads again under the lock so that threads racing here build only one parser.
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
      // Registers the default instance so the runtime can find it by class.
      registerDefaultInstance(ResponseProto.class, DEFAULT_INSTANCE);
   }
}

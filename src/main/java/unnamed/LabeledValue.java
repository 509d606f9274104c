/*
 * LabeledValue is a protobuf-lite message pairing a string label with a count, with dynamicMethod
 * giving the runtime its schema, fresh instances, builders, the default and a lazily made parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LabeledValue extends GeneratedMessageLite<LabeledValue, MessageBuilder<LabeledValue>>
   implements MessageLiteOrBuilder {
   public static final LabeledValue DEFAULT_INSTANCE = new LabeledValue();
   private static volatile Parser<LabeledValue> PARSER;

   /**
    * Starts empty rather than null, so an unset message still returns a usable string.
    */
   public String label_ = "";
   public int count_;

   private LabeledValue() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         case 0:
            // Returning 1 reports the message as always initialized, so isInitialized answers true
            // without checking fields.
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", ""};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new LabeledValue();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (LabeledValue.class) {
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
      // Runs after DEFAULT_INSTANCE's initializer in textual order, so the registered default is
      // never null.
      registerDefaultInstance(LabeledValue.class, DEFAULT_INSTANCE);
   }
}

/*
 * PairProto is a protobuf-lite message of two int fields, and its schema array passes GrantState's
 * enum verifier twice. dynamicMethod supplies instances, builders, the default and a parser made
 * once and then shared.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PairProto extends GeneratedMessageLite<PairProto, MessageBuilder<PairProto>>
   implements MessageLiteOrBuilder {
   public static final PairProto DEFAULT_INSTANCE = new PairProto();
   private static volatile Parser<PairProto> PARSER;
   /**
    * Presence bits kept by the protobuf runtime; nothing in this class reads them.
    */
   private int bitField0_;
   public int first_;
   public int second_;

   private PairProto() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{
               "",
               "",
               GrantState.verifier(),
               "",
               GrantState.verifier()
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new PairProto();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // The local copy means the volatile PARSER is read once on the fast path; the recheck
            // inside the lock keeps a second thread from replacing a parser another already
            // stored.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (PairProto.class) {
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
      registerDefaultInstance(PairProto.class, DEFAULT_INSTANCE);
   }
}

/*
 * Segment is a protobuf-lite message holding a name and start and end Timestamps; its
 * dynamicMethod answers the runtime's schema, instance, builder, default and parser requests, and
 * the static block registers the default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class Segment extends GeneratedMessageLite<Segment, MessageBuilder<Segment>> implements MessageLiteOrBuilder {
   public static final Segment DEFAULT_INSTANCE = new Segment();
   private static volatile Parser<Segment> PARSER;

   private int bitField0_;
   /**
    * Starts empty, not null, so callers can read it without a null check.
    */
   public String name_ = "";
   public Timestamp start_;
   /**
    * Both Timestamps stay null until a parse or builder sets them.
    */
   public Timestamp end_;

   private Segment() {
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
               "",
               ""
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Segment();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               // Locks on the class so every caller shares one parser; the inner recheck covers a
               // thread that won the race while this one waited.
               synchronized (Segment.class) {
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
      registerDefaultInstance(Segment.class, DEFAULT_INSTANCE);
   }
}

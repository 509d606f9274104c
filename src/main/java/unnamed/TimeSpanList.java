/*
 * TimeSpanList is a protobuf-lite message of a repeated list of TimeSpanProto spans plus a
 * Duration; dynamicMethod gives the runtime its schema, instances, builders, the default and a
 * shared lazily built parser. The schema array passes TimeSpanProto.class so parsed list elements
 * can be created as that type.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class TimeSpanList extends GeneratedMessageLite<TimeSpanList, MessageBuilder<TimeSpanList>>
   implements MessageLiteOrBuilder {
   public static final TimeSpanList DEFAULT_INSTANCE = new TimeSpanList();
   private static volatile Parser<TimeSpanList> PARSER;
   /** Has-bits of the newer replies' fields; bit 1 is duration_. */
   public int bitField0_;
   /** The newer replies' total sleep time of the night. */
   public com.google.protobuf.Duration duration_;
   /**
    * Starts as the runtime's shared empty list so unset messages allocate nothing; the raw cast
    * lets that untyped list fill the element-typed field.
    */
   public ProtobufList<TimeSpanProto> spans_ = (ProtobufList<TimeSpanProto>) (ProtobufList) emptyProtobufList();

   private TimeSpanList() {
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object argument, Object unusedArg1) {
      switch (method.ordinal()) {
         case 0:
            // A fixed 1 makes isInitialized true without inspecting the spans.
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", TimeSpanProto.class};
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new TimeSpanList();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (TimeSpanList.class) {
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
      registerDefaultInstance(TimeSpanList.class, DEFAULT_INSTANCE);
   }
}

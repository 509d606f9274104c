/*
 * Timeline is the largest protobuf-lite message here: a count, a repeated Segment list, Duration
 * and Timestamp fields, a nested Entry, an untyped payload, and night status and usage-total
 * fields tracked by presence bits. dynamicMethod serves the runtime's requests, and its schema
 * array names the Segment and TimeSpanList classes and TimelineEnum's verifier so those types can
 * be built and checked while parsing.
 */
package unnamed;

import com.google.protobuf.Duration;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Timestamp;

public final class Timeline extends GeneratedMessageLite<Timeline, MessageBuilder<Timeline>> implements MessageLiteOrBuilder {
   public static final Timeline DEFAULT_INSTANCE = new Timeline();
   private static volatile Parser<Timeline> PARSER;

   /**
    * Public so callers can test presence: per the notes below, 8 marks nightStatus_ and 0x10
    * totalDuration_, so a value of 0x18 means both were sent.
    */
   public int bitField0_;
   public int count_ = 0;
   /**
    * Shares the runtime's empty list until segments arrive.
    */
   public ProtobufList<Segment> segments_ = (ProtobufList<Segment>) (ProtobufList) emptyProtobufList();
   public Duration flags_;
   public Entry entry_;
   /**
    * Typed Object, so readers must cast it; it starts null.
    */
   public Object payload_;
   public Timestamp details_;
   /**
    * The newer replies' night status (has-bit 8); number 2 sets BedtimeSchedule's enabled flag, for
    * which the insights card shows no usage total.
    */
   public int nightStatus_;
   /** The newer replies' app-usage total for the night (has-bit 0x10); else it is summed. */
   public Duration totalDuration_;

   private Timeline() {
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
               "",
               "",
               Segment.class,
               TimeSpanList.class,
               TimelineEnum.verifier(),
               "",
               ""
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Timeline();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (Timeline.class) {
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
      // Registers only after DEFAULT_INSTANCE is assigned above.
      registerDefaultInstance(Timeline.class, DEFAULT_INSTANCE);
   }
}

/*
 * Entry is a protobuf-lite message with an untyped payload beside an int selector; dynamicMethod
 * answers the runtime's requests for initialization state, schema, new instances, builders, the
 * default and a lazily shared parser, and its schema array names the StatusProto and NoSchedule
 * classes.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Entry extends GeneratedMessageLite<Entry, MessageBuilder<Entry>> implements MessageLiteOrBuilder {
   public static final Entry DEFAULT_INSTANCE = new Entry();
   private static volatile Parser<Entry> PARSER;

   public int kind_ = 0;
   /**
    * Typed Object, so readers must cast it; it starts null while kind_ starts at 0.
    */
   public Object payload_;

   private Entry() {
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
               StatusProto.class,
               NoSchedule.class
            };
            String info = "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Entry();
         case 4:
            return new MessageBuilder<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Double-checked: the volatile read skips locking once a parser exists, and the second
            // read under the lock stops two threads from each installing one.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (Entry.class) {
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
      registerDefaultInstance(Entry.class, DEFAULT_INSTANCE);
   }
}

package unnamed;

public final class TimeSpanProto extends els<TimeSpanProto, eln>
   implements emw {
   public static final TimeSpanProto DEFAULT_INSTANCE = new TimeSpanProto();
   private static volatile enb<TimeSpanProto> PARSER;
   private int bitField0_;
   public enw start_;
   public enw end_;

   private TimeSpanProto() {
   }

   @Override
   protected final Object a(int method, Object argument) {
      switch (method - 1) {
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
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new TimeSpanProto();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (TimeSpanProto.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new elo<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
      }
   }

   static {
      els.a(TimeSpanProto.class, DEFAULT_INSTANCE);
   }
}

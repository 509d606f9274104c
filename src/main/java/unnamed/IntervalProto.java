package unnamed;

public final class IntervalProto extends els<IntervalProto, eln> implements emw {
   public static final IntervalProto DEFAULT_INSTANCE = new IntervalProto();
   private static volatile enb<IntervalProto> PARSER;

   public int count_;
   public enw start_;
   public enw end_;

   private IntervalProto() {
   }

   @Override
   protected final Object a(int method, Object argument) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", "", ""};
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new IntervalProto();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (IntervalProto.class) {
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
      els.a(IntervalProto.class, DEFAULT_INSTANCE);
   }
}

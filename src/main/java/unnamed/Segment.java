package unnamed;

public final class Segment extends els<Segment, eln> implements emw {
   public static final Segment DEFAULT_INSTANCE = new Segment();
   private static volatile enb<Segment> PARSER;

   private int bitField0_;
   public String name_ = "";
   public enw start_;
   public enw end_;

   private Segment() {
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
               "",
               ""
            };
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Segment();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (Segment.class) {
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
      els.a(Segment.class, DEFAULT_INSTANCE);
   }
}

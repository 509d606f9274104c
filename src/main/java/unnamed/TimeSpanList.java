package unnamed;

public final class TimeSpanList extends els<TimeSpanList, eln>
   implements emw {
   public static final TimeSpanList DEFAULT_INSTANCE = new TimeSpanList();
   private static volatile enb<TimeSpanList> PARSER;
   public ely<TimeSpanProto> spans_ = (ely<TimeSpanProto>) (ely) ene.b;

   private TimeSpanList() {
   }

   @Override
   protected final Object a(int method, Object argument) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", TimeSpanProto.class};
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new TimeSpanList();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (TimeSpanList.class) {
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
      els.a(TimeSpanList.class, DEFAULT_INSTANCE);
   }
}

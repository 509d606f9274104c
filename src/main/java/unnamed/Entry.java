package unnamed;

public final class Entry extends els<Entry, eln> implements emw {
   public static final Entry DEFAULT_INSTANCE = new Entry();
   private static volatile enb<Entry> PARSER;

   public int kind_ = 0;
   public Object payload_;

   private Entry() {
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
               StatusProto.class,
               eld.class
            };
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Entry();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (Entry.class) {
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
      els.a(Entry.class, DEFAULT_INSTANCE);
   }
}

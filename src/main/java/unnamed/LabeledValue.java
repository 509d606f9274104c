package unnamed;

public final class LabeledValue extends els<LabeledValue, eln>
   implements emw {
   public static final LabeledValue DEFAULT_INSTANCE = new LabeledValue();
   private static volatile enb<LabeledValue> PARSER;

   public String label_ = "";
   public int count_;

   private LabeledValue() {
   }

   @Override
   protected final Object a(int method, Object argument) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2: {
            Object[] objects = new Object[]{"", ""};
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new LabeledValue();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (LabeledValue.class) {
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
      els.a(LabeledValue.class, DEFAULT_INSTANCE);
   }
}

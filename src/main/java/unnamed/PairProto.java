package unnamed;

public final class PairProto extends els<PairProto, eln>
   implements emw {
   public static final PairProto DEFAULT_INSTANCE = new PairProto();
   private static volatile enb<PairProto> PARSER;
   private int bitField0_;
   public int first_;
   public int second_;

   private PairProto() {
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
               PairEnum.verifier(),
               "",
               PairEnum.verifier()
            };
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new PairProto();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (PairProto.class) {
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
      els.a(PairProto.class, DEFAULT_INSTANCE);
   }
}

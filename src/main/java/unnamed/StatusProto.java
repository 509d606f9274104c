package unnamed;

public final class StatusProto extends els<StatusProto, eln>
   implements emw {
   public static final StatusProto DEFAULT_INSTANCE = new StatusProto();
   private static volatile enb<StatusProto> PARSER;
   
   private int bitField0_;
   public eoy status_;

   private StatusProto() {
      // Reads the shared static value; the local itself is not used.
      elt ignored = elt.b;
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
               ""
            };
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new StatusProto();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (StatusProto.class) {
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
      els.a(StatusProto.class, DEFAULT_INSTANCE);
   }
}

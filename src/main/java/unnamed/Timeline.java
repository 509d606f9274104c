package unnamed;

public final class Timeline extends els<Timeline, eln> implements emw {
   public static final Timeline DEFAULT_INSTANCE = new Timeline();
   private static volatile enb<Timeline> PARSER;

   private int bitField0_;
   public int count_ = 0;
   public ely<Segment> segments_ = (ely<Segment>) (ely) ene.b;
   public elc flags_;
   public Entry entry_;
   public Object payload_;
   public enw details_;

   private Timeline() {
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
               "",
               "",
               Segment.class,
               TimeSpanList.class,
               TimelineEnum.verifier(),
               "",
               ""
            };
            String info = "";
            return a(DEFAULT_INSTANCE, info, objects);
         }
         case 3:
            return new Timeline();
         case 4:
            return new eln<>(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            enb parser = PARSER;
            if (parser == null) {
               synchronized (Timeline.class) {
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
      els.a(Timeline.class, DEFAULT_INSTANCE);
   }
}

package unnamed;

// Mode 0 reports whether URI access is allowed by its flag; any other mode returns true.
public final class PreloadCoroutine extends lxa implements lya {
   private final int mode;

   public PreloadCoroutine(lwi continuation, int mode) {
      super(2, continuation);
      this.mode = mode;
   }

   /**
    * Each call builds a fresh instance and runs it, so nothing carries over between runs; any
    * nonzero mode becomes 1.
    */
   @Override
   public final Object a(Object value, Object continuation) {
      if (this.mode != 0) {
         lwi completion = (lwi) continuation;
         return new PreloadCoroutine(completion, 1, null).b(lut.a);
      }
      mbu scope = (mbu) value;
      lwi completion = (lwi) continuation;
      return new PreloadCoroutine(completion, 0).b(lut.a);
   }

   @Override
   public final Object b(Object resultValue) {
      if (this.mode != 0) {
         ltz.f(resultValue);
         return true;
      }
      ltz.f(resultValue);
      // The flag is read on every run, not cached.
      if (!UriAccessFlagsFacade.INSTANCE.getFlags().isUriAccessEnabled()) {
         return UriAccessResult.URI_ACCESS_RESULT_DISABLED_BY_FLAG;
      }
      return UriAccessResult.URI_ACCESS_RESULT_GRANTED;
   }

   @Override
   public final lwi c(Object value, lwi completion) {
      if (this.mode != 0) {
         return new PreloadCoroutine(completion, 1, null);
      }
      return new PreloadCoroutine(completion, 0);
   }

   public PreloadCoroutine(lwi continuation, int mode, byte[] overloadTag) {
      super(2, continuation);
      this.mode = mode;
   }
}

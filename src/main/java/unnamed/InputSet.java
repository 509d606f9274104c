package unnamed;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class InputSet {
   public final int count;
   public final DocumentType origin;
   public final Collection inputs;
   /**
    * The only non-final field. It starts as EmptyList.INSTANCE and may be replaced after construction.
    */
   public List outputs;

   public InputSet(int count, DocumentType origin, Collection inputs) {
      Intrinsics.checkNotNullParameter(inputs, "inputs");
      this.count = count;
      this.origin = origin;
      this.inputs = inputs;
      this.outputs = EmptyList.INSTANCE;
   }
}

// Stand-in for androidx.hilt.work.HiltWorker, which can't be had here: the registry serves no androidx.hilt artifact (hilt-work 1.2.0 was tried). Without Hilt's code generator the annotation only marks the worker; the app's WorkManager factory builds it.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}

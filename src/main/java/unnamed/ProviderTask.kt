/*
 * Wraps one target object and a kind selector behind lxl's a(), which returns a value computed
 * from the target by the branch kind chooses. Each branch casts target to the type it needs, so a
 * target that does not match its kind makes a() throw ClassCastException. Some branches build and
 * return an object, some perform a side effect and return Unit, and kind 16 packs numbers into a
 * BigInteger. Kinds 15, 17, 18, 19 and the final branch inspect reflected methods and return a
 * Boolean from ub checks joined with &&, so checks after the first false are skipped.
 */
package unnamed

import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.File
import java.lang.reflect.ParameterizedType
import java.math.BigInteger
import java.util.concurrent.Callable

class ProviderTask(
    val target: Any,
    private val kind: Int
) : lxl {

    override fun a(): Any? = when (kind) {
        0 -> {
            val created = car(ni(target, 4))
            // The created object is returned on every SDK level; only on API 33 and above is it
            // also passed to r, posted to the main looper when called off it so r always runs
            // there.
            if (Build.VERSION.SDK_INT >= 33) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    Handler(Looper.getMainLooper()).post(aw(target, created, 14, null as ShortArray?))
                } else {
                    (target as ol).r(created)
                }
            }
            created
        }
        // target is used as both ol and bfo; extras is null when the target has no intent.
        1 -> azd(
            (target as ol).application,
            target as bfo,
            target.intent?.extras
        )
        2 -> {
            val created = bam(0)
            (target as om)
                .i()
                .f()
                .m(created)
            created
        }
        3 -> car(ni(target, 6))
        4 -> oz(target as car)
        5 -> {
            val file = (target as lxl)
                .a() as File
            val fileName = file.getName()
            val extension = fileName.substringAfterLast('.', "")
            // The empty default gives "" for names without a dot, so "settings" fails and
            // "a.preferences_pb" passes; error throws IllegalStateException.
            if (extension != "preferences_pb") {
                error(
                    "File extension for file: $file does not match required extension" +
                    " for Preferences file: preferences_pb"
                )
            }
            file.getAbsoluteFile()
        }
        6 -> {
            (target as axo).a = null
            Unit
        }
        7 -> aza.b(target as azo)
        8 -> {
            val state = (target as bdc).a
            // False only when q is true and s is false.
            !state.q() || state.s()
        }
        9 -> {
            (target as Runnable).run()
            Unit
        }
        10 -> (target as Callable<*>).call()
        11 -> {
            val openParams = target as bes
            val databaseHelper = openParams.d.a_2 as bfw
            val target = openParams.a
            val databaseName = databaseHelper.c()
            when {
                // A null configured name means in-memory: only ":memory:" is accepted, anything
                // else makes require throw IllegalArgumentException.
                databaseName == null -> {
                    require(target == ":memory:") {
                        "This driver is configured to open an in-memory database but a" +
                        " file-based named '$target' was requested."
                    }
                }
                // Names match when equal in full or in their last path segment: configured
                // "app.db" and requested "/data/x/app.db" pass, while "a.db" against "b.db"
                // throws.
                databaseName != target &&
                databaseName.substringAfterLast('/', databaseName) !=
                target.substringAfterLast('/', target) -> {
                    throw IllegalArgumentException(
                        "This driver is configured to open a database named '${databaseHelper.c()}' but '$target' was requested."
                    )
                }
            }
            bgi(databaseHelper.b())
        }
        12 -> {
            (target as bfo)
                .bJ()
                .a(bfj(target))
            Unit
        }
        13 -> {
            val openParams = target as bge
            val databaseName = openParams.b
            // Only a non-null name with flag d is placed under noBackupFilesDir as an absolute
            // path; otherwise the name goes through as given, possibly null.
            if (databaseName != null && openParams.d) {
                val context = openParams.a
                bgd(
                    context,
                    File(context.noBackupFilesDir, databaseName).absolutePath,
                    jfe(null, null, null, null),
                    openParams.c,
                    openParams.e
                )
            } else {
                bgd(
                    openParams.a,
                    databaseName,
                    jfe(null, null, null, null),
                    openParams.c,
                    openParams.e
                )
            }.apply {
                // Write-ahead logging is set from f on whichever helper was built.
                setWriteAheadLoggingEnabled(openParams.f)
            }
        }
        14 -> {
            val loader = (target as ayu).a_2 as ClassLoader
            // loadClass throws ClassNotFoundException when the loader cannot find the class, so
            // this returns a Class only when it exists.
            loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        }
        15 -> {
            val loader = (target as ayu).a_2 as ClassLoader
            val method = loader
                .loadClass("androidx.window.extensions.WindowExtensionsProvider")
                .getDeclaredMethod("getWindowExtensions")
            val extensionsClass = (target as ayu).t()
            ub.o(method, extensionsClass) && ub.p(method)
        }
        16 -> {
            val layoutConfiguration = target as blj
            // Packs the values as (b shl 64) or (c shl 32) or d; for b=1, c=2, d=3 that is
            // 18446744082299486211.
            val isBoundsHidden = BigInteger.valueOf(layoutConfiguration.b.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(layoutConfiguration.c.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(layoutConfiguration.d.toLong()))
            isBoundsHidden
        }
        17 -> {
            val componentHolder = target as lsd
            val loader = (componentHolder.c as ayu).t()
            val method = loader
                .getMethod("getWindowLayoutComponent")
            val windowLayoutComponent = componentHolder.N()
            ub.p(method) && ub.o(method, windowLayoutComponent)
        }
        18 -> {
            val loader = ((target as lsd).a_2 as ClassLoader)
                .loadClass("androidx.window.extensions.layout.FoldingFeature")
            // getMethod throws NoSuchMethodException for a missing method, so a() throws instead
            // of returning false in that case.
            val method1 = loader
                .getMethod("getBounds")
            val method2 = loader
                .getMethod("getType")
            val method3 = loader
                .getMethod("getState")
            ub.q(method1, Rect::class) && ub.p(method1) &&
            ub.q(method2, Int::class) && ub.p(method2) &&
            ub.q(method3, Int::class) && ub.p(method3)
        }
        19 -> {
            target as lsd
            val clazz = target.M()
            val method = clazz
                .getMethod("getDisplayFoldFeatures")
            // Takes the first type argument of the generic return type; the cast throws if that
            // return type is not parameterized.
            val clazz1 = (method.genericReturnType as ParameterizedType)
                .actualTypeArguments[0] as Class<*>
            ub.p(method) &&
            ub.o(method, List::class.java) &&
            clazz1 == target.L()
        }
        else -> {
            val clazz = (target as lsd).L()
            val method = clazz
                .getMethod("getType")
            val method1 = clazz
                .getMethod("hasProperty", Int::class.java)
            val method2 = clazz
                .getMethod("hasProperties", IntArray::class.java)
            ub.p(method) &&
            ub.o(method, Int::class.java) &&
            ub.p(method1) &&
            ub.o(method1, Boolean::class.java) &&
            ub.p(method2) &&
            ub.o(method2, Boolean::class.java)
        }
    }
}

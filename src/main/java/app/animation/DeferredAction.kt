/*
 * Packs one of several unrelated zero-argument actions into a single function object. The
 * constructor stores an integer kind and a target. Each invoke call picks the branch for that
 * kind, casts the target to the type that branch expects and runs it. Branches that act only by
 * side effect return Unit, and the others return the value they compute. A kind outside 0 to 9
 * falls to the last branch, and a target of the wrong type fails with a ClassCastException at the
 * cast.
 */
package app.animation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import com.google.firebase.sessions.UuidGenerator
import com.google.firebase.sessions.c
import com.tencent.qgame1.animplayer.AnimView
import com.tencent.qgame1.animplayer.mix.MixAnimPlugin
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlin.reflect.KType

class DeferredAction(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return MixAnimPlugin.c(target as MixAnimPlugin)
            1 -> return SavedStateHandleSupport.c(target as ViewModelStoreOwner)
            2 -> {
                val savedStateRegistryOwner = target as SavedStateRegistryOwner
                savedStateRegistryOwner.lifecycle.a(Recreator(savedStateRegistryOwner))
                return Unit
            }
            3 -> return (target as UuidGenerator).next().toString()
            4 -> return AnimView.b(target as AnimView)
            5 -> {
                // Relaunches the app's own launcher activity, clearing the activities above it
                val activity = target as Activity
                // If the package has no launch intent, the two safe calls below are skipped and
                // null is passed on to startActivity.
                val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                launchIntentForPackage?.setPackage(null)
                // setFlags replaces rather than adds, so any flags the launch intent already
                // carried are dropped and only FLAG_ACTIVITY_CLEAR_TOP remains.
                launchIntentForPackage?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(launchIntentForPackage)
                return Unit
            }
            6 -> return (target as Array<*>).iterator()
            7 -> return target
            8 -> {
                val polymorphicSerializer = target as PolymorphicSerializer<*>
                val descriptors = arrayOf<SerialDescriptor>()
                val builder = c(8, polymorphicSerializer)
                return ContextAwareKt.b(
                    SerialDescriptorsKt.d("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, descriptors, builder),
                    polymorphicSerializer.a,
                )
            }
            // Only the first element is read, so an empty list throws IndexOutOfBoundsException;
            // the returned classifier may itself be null.
            9 -> return ((target as ArrayList<*>)[0] as KType).classifier
            else -> {
                // Every kind not matched above lands here, so the target must be a
                // SerialDescriptorImpl for any such kind.
                val serialDescriptorImpl = target as SerialDescriptorImpl
                return PluginGeneratedSerialDescriptorKt.a(serialDescriptorImpl, serialDescriptorImpl.j)
            }
        }
    }
}

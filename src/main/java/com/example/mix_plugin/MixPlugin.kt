/*
 * Connects a Flutter engine to a FragmentActivity so that screens can switch between a Flutter
 * fragment and a native fragment. Dart calls arrive on the "mix_plugin" method channel in
 * onMethodCall. It either builds fragment transactions directly or passes the work to push2Flutter
 * and pop2Flutter. Transitions that must wait for Dart go through enqueueTransition, which keeps
 * one pending Runnable and a FIFO queue under lock. onTransitionAck runs the pending one and
 * promotes the next; it is called by "notifyTransitionReady" or by a 500 ms main-thread timeout.
 * The activity and handler come from the lifecycle callbacks, and each of the four push/pop paths
 * returns early while activity is null.
 */
package com.example.mix_plugin

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.media.player.Push2FlutterRunnable
import app.media.player.TaskRunnable
import app.tasks.TaskRunner

import com.example.mix_plugin.utils.MPLogUtils
import com.example.mix_plugin.utils.MpLogLevel
import com.google.android.exoplayer2.drm.b_2
import com.re.novalive.android.NativeTestFragment
import com.re.novalive.android.SetupMainFragmentListener
import com.re.novalive.android.SetupPopListener
import com.re.novalive.android.SetupPushListener

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec

import callbacks.PluginTask

/**
 * onAttachedToEngine registers this object as the handler for its own method and event channels.
 * It also publishes the object through instance so that fragments can reach it.
 */
class MixPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, EventChannel.StreamHandler {

    interface IFragment {}
    interface IPushCallback {}
    interface IPopCallback {}
    interface IMessageCallback {}

    companion object {
        /**
         * Only whether this is null is checked here: when it is set, both Flutter-to-native calls
         * copy their arguments into NativeTestFragment.params.
         */
        var pushListener: SetupPushListener? = null
        /**
         * When this is null, sendMessage2Native answers Dart with null instead of echoing the
         * arguments.
         */
        var popListener: SetupPopListener? = null
        /**
         * This must be set before a Flutter-to-native call has to create the native fragment;
         * otherwise that call throws RuntimeException.
         */
        var mainFragment: SetupMainFragmentListener? = null
        /**
         * Set in onAttachedToEngine and cleared in onDetachedFromEngine; NativeFragment reads it
         * to update currentIsFlutter.
         */
        @JvmField var instance: MixPlugin? = null
    }

    /**
     * The three channels are created in onAttachedToEngine and set back to null in
     * onDetachedFromEngine.
     */
    var methodChannel: MethodChannel? = null
    var eventChannel: EventChannel? = null
    var messageChannel: BasicMessageChannel<Any?>? = null
    /**
     * Bound to the main looper, so transition timeouts run on the UI thread. While it is null, no
     * timeout is posted and a pending transition waits only for a Dart ack.
     */
    var handler: Handler? = null
    /**
     * Stays null when the host is not a FragmentActivity and after detach; each push/pop path
     * checks it first.
     */
    @JvmField var activity: FragmentActivity? = null
    /**
     * Holds a value only between onListen and onCancel; nothing in this class sends events through
     * it.
     */
    var eventSink: EventChannel.EventSink? = null

    // 当前是否是 Flutter 在顶部
    @Volatile
    @JvmField var currentIsFlutter = true

    // 轻量级锁与队列：用于串行化 push/pop 操作并等待 Dart 通知 transition ready
    val lock = Object()
    /**
     * At most one transition waits here at a time. onTransitionAck runs it; enqueueTransition does
     * not.
     */
    var pendingTransition: Runnable? = null
    /**
     * Holds transitions that arrived while another was pending; each ack promotes the head of the
     * queue to pendingTransition.
     */
    val transitionQueue = ArrayDeque<Runnable>()
    /**
     * The timeout for the current pendingTransition, kept so that an ack can cancel it.
     */
    var pendingTimeout: Runnable? = null

    /**
     * Defers doTransition until Dart acknowledges or 500 ms pass. Example: enqueuing A sets
     * pendingTransition=A and posts a timer. Enqueuing B while A waits puts B in the queue without
     * a timer. The next ack runs A, makes B pending and starts B's timer.
     */
    fun enqueueTransition(doTransition: Runnable) {
        synchronized(lock) {
            // A queued item gets its timeout only when it is promoted, so each wait is measured
            // from when the previous transition ran.
            if (pendingTransition != null) {
                // 当前已有 pending transition，排队
                transitionQueue.addLast(doTransition)
                MPLogUtils.log("enqueueTransition queued, pending=${transitionQueue.size}")
                return
            } else {
                pendingTransition = doTransition
            }
        }
        // 启动超时保护，避免 Dart 未回调导致永久阻塞。超时后清理状态并开始下一个队列项。
        val timeout = Runnable {
            // 超时后模拟收到 ack（用于释放锁并处理队列中的下一个任务）
            onTransitionAck()
        }
        // The timer is stored before it is posted so that onTransitionAck can cancel it with
        // removeCallbacks.
        synchronized(lock) {
            pendingTimeout = timeout
        }
        // When this fires after 500 ms it behaves exactly like a Dart ack.
        handler?.postDelayed(timeout, 500)
    }

    /**
     * Both Dart's notifyTransitionReady and an expired timer call this. With nothing pending, it
     * only clears the timeout state and runs nothing.
     */
    fun onTransitionAck() {
        var toRun: Runnable? = null
        synchronized(lock) {
            // 清理超时
            pendingTimeout?.let { handler?.removeCallbacks(it) }
            pendingTimeout = null
            // Taking the pending item and promoting the queue head inside one lock means
            // enqueueTransition never sees an empty slot in between.
            toRun = pendingTransition
            // 释放 pending 并尝试获取队列中的下一个任务
            pendingTransition = if (transitionQueue.isNotEmpty()) transitionQueue.removeFirst() else null
        }
        // 执行之前挂起的 transition，再为队列中的下一项启动超时保护
        if (toRun != null) {
            // Runs outside the lock, so other threads can enqueue while the transition executes.
            toRun!!.run()
            // The promoted item gets its 500 ms timer only after a previous transition has
            // actually run.
            if (pendingTransition != null) {
                // 为新的 pendingTransition 启动超时保护
                val timeout = Runnable { onTransitionAck() }
                synchronized(lock) {
                    pendingTimeout = timeout
                }
                handler?.postDelayed(timeout, 500)
            }
        }
    }

    /**
     * Returns null when there is no activity, no fragment has the tag "flutter_fragment", or the
     * tagged fragment is not a FlutterFragment.
     */
    fun findFlutterFragment(): FlutterFragment? {
        val fragmentByTag: Fragment? = activity?.supportFragmentManager?.findFragmentByTag("flutter_fragment")
        val result: FlutterFragment? = fragmentByTag?.let { if (it is FlutterFragment) it else null }
        if (result == null) {
            MPLogUtils.log("findFlutterFragment result is null or not a FlutterFragment")
        }
        MPLogUtils.log("findFlutterFragment   $result")
        return result
    }

    /**
     * Dispatches by method name. Every branch that returns normally answers result once, and
     * unknown names get notImplemented.
     */
    open override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")

            "enableLog" -> {
                MPLogUtils.logLevel = MpLogLevel.v
                result.success(true)
            }

            "disableLog" -> {
                MPLogUtils.logLevel = MpLogLevel.e
                result.success(true)
            }

            // 原生 Push 2 Flutter
            "nativePush2Flutter" -> {
                // A null or non-map argument becomes an empty map; pageName is passed as null.
                val arguments = call.arguments as? Map<*, *>
                push2Flutter(null, arguments ?: mapOf<Any, Any>())
                result.success(null)
            }

            // 原生 Pop 2 Flutter
            "nativePop2Flutter" -> {
                // An empty map makes pop2Flutter choose PluginTask instead of TaskRunner.
                val arguments = call.arguments as? Map<*, *>
                pop2Flutter(arguments ?: mapOf<Any, Any>())
                result.success(null)
            }

            // Flutter Push 2 原生
            "flutterPush2Native" -> {
                val arguments = call.arguments as? Map<*, *> ?: mapOf<Any, Any>()
                MPLogUtils.log("flutterPush2Native arguments: $arguments")
                // Without an activity there is no FragmentManager, so Dart gets success(null) and
                // nothing changes.
                if (activity == null) {
                    MPLogUtils.log("flutterPush2Native mActivity is null")
                    return result.success(null)
                } else {
                    val fragmentManager = activity!!.supportFragmentManager
                    // Once the FragmentManager has saved its state, no transaction is started, but
                    // the call still reports success.
                    if (fragmentManager.isStateSaved) {
                        return result.success(null)
                    } else {
                        val flutterFragment = findFlutterFragment()
                        // The safe cast gives null both when the tag is absent and when the
                        // fragment is not a NativeFragment; either case creates a new fragment.
                        val mixFragment =
                            fragmentManager.findFragmentByTag("native_fragment") as? NativeFragment
                        val transaction = fragmentManager.beginTransaction()
                        if (mixFragment == null) {
                            MPLogUtils.log("flutterPush2Native mixFragment is null")
                            MPLogUtils.log("createNativeFragment")
                            // The exception leaves onMethodCall before result is answered.
                            if (mainFragment == null) {
                                throw java.lang.RuntimeException("set mainFragment first")
                            }
                            val nativeFragment = NativeTestFragment()
                            // setCustomAnimations applies only to operations added after it, so it
                            // must come first. The argument order is enter, exit, popEnter,
                            // popExit.
                            transaction.setCustomAnimations(
                                R.anim.mp_push_from_right_in,
                                R.anim.mp_push_from_left_out,
                                R.anim.mp_push_from_left_in,
                                R.anim.mp_push_from_right_out
                            )
                            if (flutterFragment != null) {
                                transaction.q(flutterFragment)
                            }
                            transaction.i(
                                FlutterFragmentActivity.FRAGMENT_CONTAINER_ID,
                                nativeFragment,
                                "native_fragment",  1
                            )
                        } else {
                            // The existing native fragment is reused. If no Flutter fragment is
                            // found, this branch adds no operations.
                            MPLogUtils.log("flutterPush2Native mixFragment $mixFragment")
                            if (flutterFragment != null) {
                                transaction.setCustomAnimations(
                                    R.anim.mp_push_from_right_in,
                                    R.anim.mp_push_from_left_out,
                                    R.anim.mp_push_from_right_out,
                                    R.anim.mp_push_from_left_in
                                )
                                transaction.j(flutterFragment)
                                transaction.q(mixFragment)
                            }
                        }
                        if (pushListener != null) {
                            NativeTestFragment.params = arguments
                        }
                        transaction.d()
                        // Set before Dart is answered, so a later "currentIsFlutter" query or
                        // pop2Flutter sees native on top.
                        currentIsFlutter = false
                        return result.success(null)
                    }
                }
            }

            // Flutter Pop 2 原生
            "flutterPop2Native" -> {
                val arguments = call.arguments as? Map<*, *> ?: mapOf<Any, Any>()
                MPLogUtils.log("flutterPop2Native arguments: $arguments")
                if (this.activity == null) {
                    MPLogUtils.log("flutterPop2Native mActivity is null")
                    return result.success(null)
                } else {
                    val fragmentManager = this.activity!!.supportFragmentManager
                    if (fragmentManager.isStateSaved) {
                        return result.success(null)
                    } else {
                        val flutterFragment = findFlutterFragment()
                        val mixFragment =
                            fragmentManager.findFragmentByTag("native_fragment") as? NativeFragment
                        val transaction = fragmentManager.beginTransaction()
                        if (mixFragment == null) {
                            MPLogUtils.log("flutterPop2Native mixFragment is null")
                            MPLogUtils.log("createNativeFragment")
                            if (mainFragment == null) {
                                throw java.lang.RuntimeException("set mainFragment first")
                            }
                            val nativeFragment = NativeTestFragment()
                            // The enter and exit animations are the ones the push path uses for
                            // popEnter and popExit.
                            transaction.setCustomAnimations(
                                R.anim.mp_push_from_left_in,
                                R.anim.mp_push_from_right_out,
                                R.anim.mp_push_from_right_in,
                                R.anim.mp_push_from_left_out
                            )
                            transaction.i(
                                FlutterFragmentActivity.FRAGMENT_CONTAINER_ID,
                                nativeFragment,
                                "native_fragment",  1
                            )
                        } else {
                            MPLogUtils.log("flutterPop2Native mixFragment :$mixFragment")
                            if (flutterFragment != null) {
                                transaction.setCustomAnimations(
                                    R.anim.mp_push_from_left_in,
                                    R.anim.mp_push_from_right_out,
                                    R.anim.mp_push_from_right_in,
                                    R.anim.mp_push_from_left_out
                                )
                                transaction.q(mixFragment)
                            }
                        }
                        if (pushListener != null) {
                            NativeTestFragment.params = arguments
                        }
                        transaction.m(PluginTask(this, 3), false)
                        // Unlike flutterPush2Native, this path leaves currentIsFlutter unchanged.
                        transaction.d()
                        return result.success(null)
                    }
                }
            }

            // Flutter 发送消息到 Native 侧
            "sendMessage2Native" -> {
                // Because of type erasure, the cast checks only that the arguments are a Map;
                // anything else becomes an empty map.
                val args = call.arguments as? Map<String, Any> ?: mapOf<String, Any>()
                MPLogUtils.log("sendMessage2Native $args")
                // popListener 已设置时回传消息，否则返回 null
                return  result.success(if (popListener != null) args else null)
            }

            // Flutter 通知就绪状态
            "notifyTransitionReady" -> {
                // This is the same release path that a timeout takes.
                MPLogUtils.log("onTransitionAck")
                this.onTransitionAck()
                return result.success(null)
            }

            "sendPlaceHolderDistance2Native" -> {
                // 如果需要透传参数给原生 UI 可在此扩展，当前实现什么都不做但不抛错
                return result.success(null)
            }

            // Flutter 获取当前是谁在顶层
            "currentIsFlutter" -> {
                // The flag is volatile, so a value written on another thread is visible here.
                return result.success(this.currentIsFlutter)
            }

            // Flutter 发 Log
            "log" -> {
                val args = call.arguments as? Map<String, Any> ?: mapOf<String, Any>()
                val logData = args["data"]
                // Only a String under "data" is logged; any other value is dropped, but the call
                // still succeeds.
                if (logData is String) {
                    MPLogUtils.log(logData)
                }
                return result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Acts only while native is on top and the state is not saved; otherwise it returns without
     * doing anything.
     */
    fun pop2Flutter(arguments: Map<*, *>) {
        MPLogUtils.log("nativePop2Flutter arguments: $arguments currentIsFlutter:${currentIsFlutter}")
        if (activity == null) {
            MPLogUtils.log("nativePop2Flutter mActivity is null")
            return
        } else {
            val fragmentManager = activity!!.supportFragmentManager
            if (!fragmentManager.isStateSaved && !currentIsFlutter) {
                // May be null; it is still handed to the queued TaskRunnable.
                val nativeFragment = fragmentManager.findFragmentByTag("native_fragment") as? NativeFragment
                if (nativeFragment != null) {
                    MPLogUtils.log("NativeFragment onBackPressed")
                }
                // runOnUiThread runs the task at once on the UI thread and posts it from any other
                // thread.
                if (arguments.isNotEmpty()) {
                    this.activity?.runOnUiThread(TaskRunner(25, arguments, this))
                } else {
                    this.activity?.runOnUiThread(PluginTask(this, 1))
                }
                // The TaskRunnable runs only after Dart's notifyTransitionReady or the 500 ms
                // timeout.
                this.enqueueTransition(TaskRunnable(this, fragmentManager, nativeFragment, 15))
            }
        }
    }

    /**
     * Unlike pop2Flutter, this neither checks currentIsFlutter nor goes through the transition
     * queue.
     */
    fun push2Flutter(pageName: String?, arguments: Map<*, *>) {
        MPLogUtils.log("nativePush2Flutter pageName: $pageName, arguments: $arguments currentIsFlutter:${currentIsFlutter}")
        if (activity == null) {
            MPLogUtils.log("nativePush2Flutter mActivity is null")
            return
        }
        val fragmentManager = activity!!.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            return
        }
        activity?.runOnUiThread(
            Push2FlutterRunnable(pageName, arguments, this, fragmentManager, 9)
        )
    }

    /**
     * The channel names must match those used on the Dart side. The handler is created last, so
     * transitions enqueued earlier get no timeout.
     */
    open override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        instance = this
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        methodChannel = MethodChannel(binaryMessenger, "mix_plugin")
        methodChannel?.setMethodCallHandler(this)

        eventChannel = EventChannel(binaryMessenger, "mix_event_channel")
        eventChannel?.setStreamHandler(this)

        messageChannel =
            BasicMessageChannel(binaryMessenger, "mix_basic_channel", StandardMessageCodec.INSTANCE)
        messageChannel?.setMessageHandler(b_2(29))

        handler = Handler(Looper.getMainLooper())
    }

    open override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MPLogUtils.log("onDetachedFromEngine")
        methodChannel?.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
        messageChannel?.setMessageHandler(null)
        // With a null token, every posted timeout is removed.
        handler?.removeCallbacksAndMessages(null)
        eventSink = null
        methodChannel = null
        eventChannel = null
        messageChannel = null
        instance = null
    }

    open override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        MPLogUtils.log("onAttachedToActivity")
        // A host that is not a FragmentActivity leaves activity null, which makes every push/pop
        // path a no-op.
        activity = binding.activity as? FragmentActivity
        if (activity == null) {
            MPLogUtils.log("onAttachedToActivity activity is not a FragmentActivity")
        }
    }

    open override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        MPLogUtils.log("onReattachedToActivityForConfigChanges")
        activity = binding.activity as? FragmentActivity
        if (activity == null) {
            MPLogUtils.log("onReattachedToActivityForConfigChanges activity is not a FragmentActivity")
        }
    }

    open override fun onDetachedFromActivityForConfigChanges() {
        MPLogUtils.log("onDetachedFromActivityForConfigChanges")
        // Only the activity is dropped; queued transitions and their timers remain across the
        // configuration change.
        activity = null
    }

    open override fun onDetachedFromActivity() {
        MPLogUtils.log("onDetachedFromActivity")
        // Pending and queued transitions are discarded without running, and their timeouts are
        // cancelled.
        handler?.removeCallbacksAndMessages(null)
        synchronized(lock) {
            transitionQueue.clear()
            pendingTransition = null
            pendingTimeout = null
        }
        activity = null
    }

    /* EventChannel Listener */
    override fun onCancel(arguments: Any?) {
        MPLogUtils.log("onCancel arguments:$arguments")
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        MPLogUtils.log("onListen arguments:$arguments, events :$events")
        // Kept until onCancel or engine detach clears it.
        eventSink = events
    }
}

/*
 * Hosts the Flutter UI and connects Picture-in-Picture control to Dart. configureFlutterEngine
 * sets up three method channels and registers a receiver for the PiP control broadcast. That
 * receiver and the PiP mode callback send events to Dart over the stored pip channel. When the
 * user leaves with autoEnterPip set, buildPipParams builds a 16:9 window whose buttons broadcast
 * back to the receiver through createActionIntent.
 */
package com.telvafen.xvr

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import com.gm.ad.manager.AdManager
import compat.ReceiverCompat
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import plugin.PluginMethodHandler
import security.SecurityCallHandler

class MainActivity : FlutterActivity() {
    val pipChannelName = "starocean/pip"
    /**
     * Null until configureFlutterEngine runs, so the safe calls drop any PiP events that arrive
     * before then.
     */
    var channel: MethodChannel? = null
    var autoEnterPip = false
    /**
     * Read only in buildPipParams, so the middle button shows its value at build time.
     */
    var playing = true

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        
        AdManager.configureFlutterEngine(this, flutterEngine)
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, pipChannelName)
        channel?.setMethodCallHandler(PluginMethodHandler(this, 0))
        
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "starocean/integrity")
            .setMethodCallHandler(PluginMethodHandler(this, 1))
        
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "starocean/security")
            .setMethodCallHandler(SecurityCallHandler(5))
        
        // The action name is scoped by the package name and matches the intent action built in
        // createActionIntent.
        val filter = IntentFilter("$packageName.PIP_CONTROL")
        // From Android 13 the registration goes through ReceiverCompat; older versions use the
        // plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, pipActionReceiver, filter)
        } else {
            registerReceiver(pipActionReceiver, filter)
        }
    }

    val pipActionReceiver = object : BroadcastReceiver() {
        // Forwards PiP control button presses to the Dart side
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without the pip_action extra are ignored.
            val action = intent?.getStringExtra("pip_action") ?: return
            channel?.invokeMethod("onPipAction", mapOf("action" to action))
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when the
        // engine was never configured, so that failure is swallowed.
        try {
            unregisterReceiver(pipActionReceiver)
        } catch (_: Exception) {}
        
        super.onDestroy()
    }

    // Notifies the Dart side when Picture-in-Picture mode changes
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, cfg: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, cfg)
        channel?.invokeMethod("onPipChanged", mapOf("isInPip" to isInPictureInPictureMode))
    }

    // 自动进入 PiP：用户离开 App（Home/最近）时进入
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Entering PiP needs API 26, and the window here always uses a 16:9 ratio.
        if (autoEnterPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.enterPip(this, buildPipParams(16, 9))
        }
    }

    fun buildPipParams(aspectW: Int, aspectH: Int): PictureInPictureParams {
        val ratio = Rational(aspectW, aspectH)
        val builder = PictureInPictureParams.Builder().setAspectRatio(ratio)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val actions = ArrayList<RemoteAction>()
            actions.add(RemoteAction(
                Icon.createWithResource(this, android.R.drawable.ic_media_previous),
                "上一集", "上一集",
                createActionIntent(1, "prevEpisode")
            ))
            actions.add(RemoteAction(
                Icon.createWithResource(this, if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play),
                if (playing) "暂停" else "播放", if (playing) "暂停" else "播放",
                createActionIntent(0, "playPause")
            ))
            actions.add(RemoteAction(
                Icon.createWithResource(this, android.R.drawable.ic_media_next),
                "下一集", "下一集",
                createActionIntent(2, "nextEpisode")
            ))
            builder.setActions(actions)
        }
        return builder.build()
    }

    /**
     * Each action needs its own request code because PendingIntent matching ignores extras. With a
     * shared code, FLAG_UPDATE_CURRENT would overwrite the earlier pip_action, so every button
     * would send the last one, nextEpisode.
     */
    fun createActionIntent(requestCode: Int, action: String): PendingIntent {
        val intent = Intent("$packageName.PIP_CONTROL").apply {
            // The explicit package keeps the broadcast inside this app.
            setPackage(packageName)
            putExtra("pip_action", action)
        }
        // Android 12 and later require a stated mutability, and FLAG_IMMUTABLE fixes the extras
        // when the intent is created.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(this, requestCode, intent, flags)
    }

    companion object { const val REQUEST_CODE = 0 }
}

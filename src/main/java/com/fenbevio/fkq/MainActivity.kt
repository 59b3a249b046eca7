/*
 * Connects a Flutter UI to Android picture-in-picture. configureFlutterEngine opens the
 * "starocean/pip" method channel and registers pipReceiver for the app-private PIP_CONTROL
 * broadcast. The channel's handlers build PictureInPictureParams with playback buttons, then enter
 * PiP or update it. Tapping a PiP button fires a PendingIntent from createControlIntent, and
 * pipReceiver turns it into an onPipAction call back to Dart; mode changes are reported as
 * onPipChanged. autoEnterPip and isPlaying are set from Dart and read whenever params are rebuilt
 * or the user leaves the app, so none of this works until configureFlutterEngine has run.
 */
package com.fenbevio.fkq

import android.app.PendingIntent
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational

import androidx.annotation.RequiresApi

import com.gm.ad.manager.AdManager

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    private val pipChannelName = "starocean/pip"
    /**
     * Null until configureFlutterEngine runs; the receiver and the mode-change callback use ?. so
     * events that come before that are dropped.
     */
    private var methodChannel: MethodChannel? = null
    /**
     * Set on every enterPip call from the autoEnterOnBackground argument, false if absent, and
     * read by onUserLeaveHint.
     */
    var autoEnterPip: Boolean = false
    /**
     * Starts true, so params built before any setPlaybackState call show a pause button.
     */
    var isPlaying: Boolean = true

    /**
     * Forwards the pip_action extra of each PIP_CONTROL broadcast to Dart as onPipAction;
     * broadcasts without that extra are ignored.
     */
    private val pipReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            val action = intent?.getStringExtra("pip_action") ?: return
            methodChannel?.invokeMethod("onPipAction", mapOf("action" to action))
        }
    }

    /**
     * Builds params with the given aspect ratio and three fixed buttons: previous, play/pause and
     * next. The middle button's icon and label follow isPlaying. Each button has its own request
     * code (1, 0, 2), so its PendingIntent stays distinct. Example: with isPlaying false, the
     * middle button shows ic_media_play titled "播放" and sends playPause.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipParams(ratioW: Int, ratioH: Int): android.app.PictureInPictureParams {
        val builder = android.app.PictureInPictureParams.Builder()
            .setAspectRatio(Rational(ratioW, ratioH))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val actions = mutableListOf<android.app.RemoteAction>()
            actions.add(
                android.app.RemoteAction(
                    Icon.createWithResource(this, android.R.drawable.ic_media_previous),
                    "上一集",
                    "上一集",
                    createControlIntent(1, "prevEpisode")
                )
            )
            val playIcon = if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            val playTitle = if (isPlaying) "暂停" else "播放"
            actions.add(
                android.app.RemoteAction(
                    Icon.createWithResource(this, playIcon),
                    playTitle,
                    playTitle,
                    createControlIntent(0, "playPause")
                )
            )
            actions.add(
                android.app.RemoteAction(
                    Icon.createWithResource(this, android.R.drawable.ic_media_next),
                    "下一集",
                    "下一集",
                    createControlIntent(2, "nextEpisode")
                )
            )
            builder.setActions(actions)
        }
        return builder.build()
    }

    /**
     * PendingIntents are matched by intent and request code, not by extras, so each button needs
     * its own requestCode. Without that, FLAG_UPDATE_CURRENT would overwrite the shared pip_action
     * and every button would send the last action. setPackage keeps the broadcast inside this app,
     * and FLAG_IMMUTABLE is required when targeting Android 12 and later.
     */
    private fun createControlIntent(requestCode: Int, action: String): PendingIntent {
        val intent = android.content.Intent("$packageName.PIP_CONTROL").apply {
            setPackage(packageName)
            putExtra("pip_action", action)
        }
        return PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        AdManager.configureFlutterEngine(this, flutterEngine)

        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, pipChannelName)
        methodChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "getSupported" -> {
                    // PiP needs API 26 and a device that declares the picture-in-picture feature;
                    // the reply is true only if both hold.
                    val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                    result.success(supported)
                }
                "enterPip" -> {
                    // Missing ratio arguments default to 16:9; the platform throws for aspect
                    // ratios outside its allowed range.
                    val w = (call.argument<Int>("ratioW") ?: 16)
                    val h = (call.argument<Int>("ratioH") ?: 9)
                    // Stored before the SDK check, so the flag changes even on older devices; only
                    // a literal true turns it on.
                    autoEnterPip = call.argument<Boolean>("autoEnterOnBackground") == true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val params = buildPipParams(w, h)
                        // Replies with whether the system actually entered PiP.
                        val entered = enterPictureInPictureMode(params)
                        result.success(entered)
                    } else {
                        result.success(false)
                    }
                }
                "exitPip" -> {
                    result.success(true)
                }
                "updateParams" -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Expected as a list of maps, each with "action", an optional "title" and
                        // an optional drawable resource id under "icon".
                        val actions = call.argument<List<Map<String, Any?>>>("actions")
                        val builder: android.app.PictureInPictureParams.Builder = android.app.PictureInPictureParams.Builder()
                        // Turn each action description from Dart into a RemoteAction
                        if (actions != null) {
                            val remoteActions = mutableListOf<android.app.RemoteAction>()
                            for (a in actions) {
                                // Entries without a string action are skipped and use no request
                                // code; a missing title falls back to the action name.
                                val type = a["action"] as? String ?: continue
                                val title = a["title"] as? String ?: type
                                val givenIcon = a["icon"] as? Int
                                // A missing or zero icon picks a stock icon by action type. For
                                // example, {"action": "forward10s"} gets ic_media_ff and the title
                                // "forward10s", and an unknown type gets ic_media_play.
                                val iconRes = if ((givenIcon ?: 0) == 0) {
                                    when (type) {
                                        "prevEpisode" -> android.R.drawable.ic_media_previous
                                        "nextEpisode" -> android.R.drawable.ic_media_next
                                        "pause" -> android.R.drawable.ic_media_pause
                                        "play" -> android.R.drawable.ic_media_play
                                        "forward10s" -> android.R.drawable.ic_media_ff
                                        "backward10s" -> android.R.drawable.ic_media_rew
                                        else -> android.R.drawable.ic_media_play
                                    }
                                } else givenIcon!!
                                // Request codes start at 0x100 and grow with each kept entry, so
                                // the third kept entry gets 258; this keeps them apart from the
                                // codes 0–2 used by buildPipParams.
                                remoteActions.add(
                                    android.app.RemoteAction(
                                        Icon.createWithResource(this, iconRes),
                                        title,
                                        title,
                                        createControlIntent(0x100 + remoteActions.size, type)
                                    )
                                )
                            }
                            builder.setActions(remoteActions)
                        }
                        // If the actions argument is absent, params with neither actions nor an
                        // aspect ratio are applied.
                        setPictureInPictureParams(builder.build())
                    }
                    result.success(true)
                }
                "setPlaybackState" -> {
                    // Any value other than a literal true counts as paused.
                    val playing = call.argument<Boolean>("isPlaying") == true
                    isPlaying = playing
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Rebuilds the params with a fixed 16:9 ratio so the play/pause button
                        // matches the new state.
                        val params = buildPipParams(16, 9)
                        setPictureInPictureParams(params)
                    }
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        }

        // This channel and the next one answer every call with notImplemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "starocean/integrity")
            .setMethodCallHandler { _, result -> result.notImplemented() }

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "starocean/security")
            .setMethodCallHandler { _, result -> result.notImplemented() }

        val filter = IntentFilter("$packageName.PIP_CONTROL")
        // From API 33, a receiver registered at runtime must declare whether it is exported;
        // NOT_EXPORTED accepts broadcasts only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pipReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(pipReceiver, filter)
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // configureFlutterEngine did not run; that exception is discarded.
        try { unregisterReceiver(pipReceiver) } catch (e: Exception) {}
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Lets Dart follow the PiP state, including exits the user makes from the PiP window.
        methodChannel?.invokeMethod("onPipChanged", mapOf("isInPip" to isInPictureInPictureMode))
    }

    /**
     * Runs when the user leaves the activity, for example by pressing Home. It enters PiP at 16:9
     * only if the last enterPip call asked for auto-entry.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (autoEnterPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = buildPipParams(16, 9)
            enterPictureInPictureMode(params)
        }
    }
}

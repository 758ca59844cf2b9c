/*
 * Plays a full-screen video from a URI built on the app's package, with a tappable
 * MediaController, and reports start and end events through ddnaUtil. Playback position and play
 * state live in pos and isPlaying: onPause captures them, onResume applies them, and the
 * saved-instance bundle carries them across recreation. The end event fires either on completion
 * or when the user backs out.
 */
package com.eldetra.ui.activities

import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.WindowManager
import android.widget.MediaController

import com.crashlytics.android.Crashlytics
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.utils.ddna.DdnaUtil

import dagger.android.AndroidInjection

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

import android.support.v7.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : AppCompatActivity() {
    @Inject
    lateinit var ddnaUtil: DdnaUtil
    @Inject
    lateinit var userData: UserData

    private lateinit var mediaController: MediaController
    private var pos: Int = 0
    // Defaults to true so that a first launch starts playback as soon as onResume runs.
    private var isPlaying: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so ddnaUtil is already set when initVideoView
        // reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out)
        setContentView(R.layout.activity_video)
        Fabric.with(this, Crashlytics())
        initVideoView(savedInstanceState)
        initButtons()
    }

    private fun initVideoView(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.hide()
        val dm = resources.displayMetrics
        val mScreenDensity = dm.density
        val uri = Uri.parse("android.resource://" + packageName + "/")
        videoView.setVideoURI(uri)
        mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        // A non-null bundle means the activity is being recreated, for example after a rotation,
        // so the saved position is restored and the start event is not recorded a second time.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt(POSITION_KEY)
            isPlaying = savedInstanceState.getBoolean(IS_PLAYING_KEY)
        } else {
            ddnaUtil.recordPromoVideoStartedEvent()
        }

        videoView.setOnCompletionListener {
            // currentPosition is in milliseconds, and integer division truncates it to whole
            // seconds, e.g. 12750 becomes 12.
            ddnaUtil.recordPromoVideoEndedEvent(videoView.currentPosition/1000)
            finish()
        }
    }

    private fun isLandScape(): Boolean {
        val rotation = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val isLandScape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        return isLandScape
    }

    private fun initButtons() {
        videoCloseButton.setOnClickListener { onBackPressed() }
        videoFrame.setOnClickListener {
            // show(0) keeps the controls visible with no timeout, so they stay up until the next
            // tap hides them.
            if (mediaController.isShown) mediaController.hide() else mediaController.show(0)
        }
    }

    override fun onPause() {
        super.onPause()
        pos = videoView.currentPosition
        isPlaying = videoView.isPlaying
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate as well, so a position restored from the bundle is applied here.
        videoView.seekTo(pos)
        if (isPlaying) videoView.start()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putInt(POSITION_KEY, videoView.currentPosition)
        outState?.putBoolean(IS_PLAYING_KEY, videoView.isPlaying)
    }

    override fun onBackPressed() {
        // The event is recorded before super.onBackPressed finishes the activity, while videoView
        // still reports the current position.
        ddnaUtil.recordPromoVideoEndedEvent(videoView.currentPosition/1000)
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_up)
    }

    companion object {
        private const val POSITION_KEY = "pos"
        private const val IS_PLAYING_KEY = "isPlaying"
    }
}

/*
 * Runs a countdown inside a started Android service and reports its progress by broadcast.
 * onStartCommand reads a duration in milliseconds from the intent, keeping the earlier value when
 * the extra is absent. It then starts a one-second CountDownTimer unless one is already running.
 * Each tick, the finish and removal of the task send the same Intent with one more extra, and
 * onDestroy cancels the timer.
 */
package com.eldetra.services

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

import javax.inject.Inject

class CountDownBroadcastService @Inject constructor() : Service() {

    /**
     * This Intent is reused, so extras accumulate: a FINISHED broadcast still carries the last
     * COUNTDOWN value.
     */
    private val broadcastIntent: Intent = Intent(COUNTDOWN_BROADCAST)

    private var countDownTimer: CountDownTimer? = null

    private var duration: Long = 0L

    companion object {
        val COUNTDOWN_BROADCAST = "com.eldetra.services"

        val DURATION = "duration"
        val COUNTDOWN = "countdown"
        val FINISHED = "finished"
        val BEFORE_CLOSE = "beforeClose"
    }

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        duration = intent?.getLongExtra(DURATION, this.duration) ?: this.duration
        startBroadcast()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopBroadcast()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        broadcastIntent.putExtra(BEFORE_CLOSE, true)
        sendBroadcast(broadcastIntent)
    }

    private fun startBroadcast() {
        // A start while a timer runs only updates duration; the running timer keeps its original
        // length.
        if (countDownTimer == null) {
            countDownTimer = object: CountDownTimer(duration, 1000) {
                override fun onFinish() {
                    OnTimerFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    OnTimerTicked(millisUntilFinished)
                }
            }.start()
        }
    }

    private fun stopBroadcast() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun OnTimerTicked(millisUntilFinished: Long) {
        broadcastIntent.putExtra(COUNTDOWN, millisUntilFinished)
        sendBroadcast(broadcastIntent)
    }

    private fun OnTimerFinished() {
        // Clearing the reference lets the next onStartCommand start a new countdown.
        countDownTimer = null
        broadcastIntent.putExtra(FINISHED, true)
        sendBroadcast(broadcastIntent)
    }
}

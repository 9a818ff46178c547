/*
 * Makes the device vibrate and play the default ringtone, then stops both after three seconds or
 * when asked. startFindPhone starts vibration, starts the looping ringtone and posts a delayed
 * stop on the main thread; stopFindPhone undoes all three. The one shared instance from
 * getInstance keeps the vibrator, player, handler and runnable between calls and creates each
 * lazily.
 */
package com.br.galrorex.mondaine.command;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.br.galrorex.mondaine.application.MondaineApplication;

public class CheckPhoneBiz {
    private final String TAG = "CheckPhoneBiz";
    private static CheckPhoneBiz instance;
    private Vibrator vibrate;                               // Instance to vibrate the device
    private MediaPlayer mMediaPlayer;                       // Instance to play the media
    //振动的频率，这个数组的意思是
    //第一个元素代表手机静止的时间
    //第二个元素代表手机振动的时间
    //第三个元素是静止时间
    //第四个元素是震动时间……
    //所以 0， 3000， 1000， 3000， 1000… 就是指手机不等待，先振动3秒，再停1秒，再振动3秒……不重复
    long[] vibraeTimes = {0, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000};
    private Handler handler;
    private Runnable runnable;

    /**
     * Synchronized so two threads calling at once cannot each create an instance and split the
     * shared state.
     */
    public static synchronized CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    /**
     * 寻找手机，震动、声音
     */
    public void startFindPhone() {
        shock();        // trigger vibration on the device
        playMusic();    // trigger music on the device
        startTimer();       //找手机限时3秒
    }

    /**
     * 停止找手机
     */
    public void stopFindPhone() {
        stopMusic();    // stop playing the media on the device
        stopShock();    // stop the vibration on the device
        removeTimer();//移除3秒计时
    }

    /**
     * Vibrates 3 seconds on, 1 second off, following vibraeTimes once
     */
    private void shock() {

        if (vibrate == null) {
            vibrate = (Vibrator) MondaineApplication.Companion.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern gives 15 buzzes of 3000 ms and 14 pauses of 1000 ms, 59000 ms in all, but
        // the 3-second timer from startFindPhone cancels it long before the end.
        vibrate.vibrate(vibraeTimes, -1);

    }

    private void stopShock() {

        if (vibrate == null) {
            return;
        }
        // Without vibrator hardware there is nothing to cancel, so the call is skipped.
        if (!vibrate.hasVibrator()) {
            return;
        }
        vibrate.cancel();
    }

    private void playMusic() {
        // Any exception from creating or starting the player is swallowed, so startFindPhone still
        // goes on to start the timer.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(MondaineApplication.Companion.getAppContext(), RingtoneManager.getActualDefaultRingtoneUri(MondaineApplication.Companion.getAppContext(), RingtoneManager.TYPE_RINGTONE));
            }
            // A repeated start while the ringtone is sounding leaves it running instead of
            // restarting it.
            if (mMediaPlayer.isPlaying()) {
                return;
            }

            // true代表将音乐设置成循环播放，false则仅从头到尾循环一次
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {

        }
    }

    private void stopMusic() {

        if (mMediaPlayer == null) {
            return;
        }
        // A player that exists but is not playing is kept, not released, and playMusic reuses it
        // next time.
        if (!mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.stop();
        // After release the player cannot be used again, so the field is cleared and the next
        // playMusic creates a new one.
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    /***
     * 开启计时器
     */
    private void startTimer() {

        if (handler == null) {
            // Bound to the main looper, so the delayed stop runs on the main thread whichever
            // thread started the search.
            handler = new Handler(Looper.getMainLooper());
        }
        // One runnable object is reused, so a single removeCallbacks drops every pending post of
        // it.
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    stopFindPhone();
                }
            };
        }
        // Posts a stop 3000 ms ahead; each startFindPhone adds another post, and the first to run
        // calls stopFindPhone, which removes the rest.
        handler.postDelayed(runnable, 1000 * 3l);
    }

    /**
     * 取消计数器
     */
    private void removeTimer() {
        // Stopping before any start finds no handler or runnable and returns here.
        if (handler == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }
}

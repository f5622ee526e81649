/*
 * Plays a beep and a vibration as feedback when save() is called, each only if its flag was set
 * through setBeepEnabled or setVibrateEnabled. The constructor loads the beep into a one-stream
 * SoundPool. close() releases the pool, after which save() can still vibrate but no longer beeps.
 * save() and close() are synchronized, so a release cannot interleave with a play.
 */
package history;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.util.CrashReporter;

import com.welteno.barcodescanner.qrcodescanner.R;

/**
 * Beep and vibrate player for an accepted scan. save() plays what the settings allow.
 */
public class HistoryStore {

    /**
     * Vibration length in milliseconds, used by both the VibrationEffect path and the older
     * duration call.
     */
    private static final long VIBRATE_DURATION = 200L;

    private final Context context;
    private SoundPool soundPool;
    private int beepSoundId;
    private boolean beepEnabled;
    private boolean vibrateEnabled;

    public HistoryStore(Activity activity) {
        context = activity.getApplicationContext();
        // Lets the volume keys on this activity control the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // Loading runs asynchronously, and a play issued before it finishes produces no sound.
        beepSoundId = soundPool.load(context, R.raw.beep, 1);
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public synchronized void save() {
        try {
            if (beepEnabled && soundPool != null) {
                soundPool.play(beepSoundId, 1f, 1f, 1, 0, 1f);
            }
            if (vibrateEnabled) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // VibrationEffect exists only from API 26 (O). Older devices use the plain
                    // duration overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(VIBRATE_DURATION);
                    }
                }
            }
        } catch (Exception e) {
            // Playback or vibration failures are logged instead of thrown, so feedback never
            // breaks the caller.
            CrashReporter.logException(e);
        }
    }

    public synchronized void close() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}

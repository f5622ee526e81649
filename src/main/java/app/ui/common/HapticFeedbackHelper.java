/*
 * Vibrates briefly only when the app holds the VIBRATE permission and the system haptic-feedback
 * setting is 1, and tracks that setting through a ContentObserver. Call startObserving before
 * vibrate and stopObserving to unregister; in between, vibrate allows at most one 50 ms pulse per
 * 125 ms.
 */
package app.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

/**
 * 监听系统“触感反馈”【即：触摸,触觉,震动,体感触觉】是否开启和器是否开启震动封装类
 */
public class HapticFeedbackHelper {
    private final Context context;

    private Vibrator vibrator;

    private boolean hapticEnabled;

    private long lastVibrateTime;

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        // Re-reads the setting on each change, so hapticEnabled follows the toggle while the
        // observer is registered.
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = isHapticEnabled(context);
            }
        };
    }

    private static boolean isHapticEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    private boolean hasVibratePermission(Context context) {
        return context.getPackageManager().checkPermission(Manifest.permission.VIBRATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void startObserving() {
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Read now because the observer reports only later changes.
        hapticEnabled = isHapticEnabled(context);
        // 获取观察 URI，这里我们关注触感反馈的开关（HAPTIC_FEEDBACK_ENABLED）
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, settingsObserver); // 注册监听器
    }

    public void stopObserving() {
        // With the vibrator cleared, vibrate does nothing until startObserving runs again.
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver); // 停止监听
    }

    private final ContentObserver settingsObserver;

    public void vibrate() {
        if (null == vibrator || !hapticEnabled) {
            return;
        }
        long currentTime = SystemClock.uptimeMillis(); // 获取系统时间（不包括休眠时间）
        // lastVibrateTime starts at 0. After a pulse at 1000 ms, a call at 1100 is dropped and one
        // at 1130 vibrates.
        if (currentTime - lastVibrateTime >= 125L) {
            // 125ms防抖
            vibrator.vibrate(50L);//迅速震动50ms
            lastVibrateTime = currentTime; // 更新上一次震动时间
        }
    }
}

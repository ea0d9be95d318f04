/*
 * Text view counting down to mEndTime by posting a runnable on itself once per second. Each run
 * computes the time left, writes it as hours:minutes:seconds, reports it to the listener and
 * reschedules itself until the time left reaches zero. Set the end time before calling
 * startCountDown; stopCountDown cancels the pending run.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：显示到结束时间（毫秒时间戳）还剩的 时:分:秒，每秒更新，到点通知监听者
 */
public class CountDownTimerView extends TextView {

    public interface TimerListener {
        void onTick(long timeMillis);

        void onFinish();
    }

    private long mEndTime;
    private TimerListener mTimerListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - System.currentTimeMillis();
            if (left <= 0) {
                setText("00:00:00");
                if (mTimerListener != null) mTimerListener.onFinish();
                return;
            }
            long seconds = left / 1000;
            // Hours are not wrapped, so 90061000 ms left gives 90061 seconds and shows 25:01:01.
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (mTimerListener != null) mTimerListener.onTick(left);
            postDelayed(this, 1000);
        }
    };

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long endTime) {
        mEndTime = endTime;
    }

    public void setOnTimerListener(TimerListener timerListener) {
        mTimerListener = timerListener;
    }

    public void startCountDown() {
        // Removing first stops a second start from running two chains, which would tick twice a
        // second.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void stopCountDown() {
        removeCallbacks(mTick);
    }
}

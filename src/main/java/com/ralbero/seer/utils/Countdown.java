/*
 * Shows a remaining time in a TextView and counts it down once per second, starting as soon as an
 * instance is built. A Timer thread decrements leaveTime and posts an empty message, and the
 * Handler, bound to the thread that constructed the object, redraws from the field. The isDay flag
 * picks one of two displays: a day-hour-minute-second label that switches background color, or a
 * seconds counter that turns into a retry label at zero.
 */
package com.ralbero.seer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralbero.seer.R;

import java.util.Timer;
import java.util.TimerTask;

public class Countdown {

    private Context context;
    private String suffix; //获取验证码按钮不可点击是显示的文字包括秒     标签不可点击时显示的超出文字   竞猜时显示的竞猜文字
    private TextView timeTv; //tv控件   标签控件  竞猜按钮
    /**
     * Written by the timer thread and read by the handler when it redraws; the constructor value
     * is the starting count.
     */
    private long leaveTime = 0;  //单位：秒
    private boolean isDay; // 是否是竞猜      竞猜影响setLeaveTime()中颜色设置
    private View view;

    Timer timer = null;
    private boolean isTimerRun = false;

    //构造函数用于获取验证码按钮
    public Countdown(Context context, TextView timeTv, long leaveTime, String suffix, Boolean isDay) {
        this.context = context;
        this.suffix = suffix;
        this.timeTv = timeTv;
        this.leaveTime = leaveTime;
        this.isDay = isDay;
        view = null;
        // Drawn once here because the timer's first decrement is a full second away.
        setLeaveTime(leaveTime);//初始化
        if (!isTimerRun) runTime();
    }

    //标签不可点击   文字间带空隙不可点击
    public Countdown(TextView timeTv, long leaveTime, String suffix, Boolean isDay) {
        this.context = timeTv.getContext();
        this.suffix = suffix;
        this.timeTv = timeTv;
        this.leaveTime = leaveTime;
        this.isDay = isDay;
        view = null;
        setLeaveTime(leaveTime);//初始化
        if (!isTimerRun) runTime();
    }

    //竞猜时使用
    public Countdown(View view, TextView timeTv, long leaveTime, String suffix, Boolean isDay) {
        this.context = timeTv.getContext();
        this.suffix = suffix;
        this.timeTv = timeTv;
        this.leaveTime = leaveTime;
        this.isDay = isDay;
        this.view = view;
        setLeaveTime(leaveTime);//初始化
        if (!isTimerRun) runTime();
    }

    /**
     * The first tick comes 1000 ms after start; the first tick that finds 0 cancels the timer and
     * ends its thread.
     */
    private void runTime() {
        timer = new Timer();
        isTimerRun = true;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (leaveTime > 0) {
                    leaveTime--;
                    // The message carries nothing; the handler reads the field itself.
                    timeHandler.sendEmptyMessage(0);
                } else {
                    timer.cancel();
                }
            }
        }, 1000, 1000);

    }

    /**
     * Created with no Looper argument, so it attaches to the constructing thread's Looper; that
     * thread must have one, and every redraw runs there.
     */
    Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Passes the field, which the parameter of setLeaveTime shadows.
            setLeaveTime(leaveTime);
        }

    };


    private void setLeaveTime(long leaveTime) {
        // Example: 90061 seconds gives day 1, hour 3661/3600 = 1, minute 61/60 = 1, second 1.
        long day = leaveTime / 86400;
        long hour = (leaveTime % 86400) / 3600;
        long minute = (leaveTime % 3600) / 60;
        long second = leaveTime % 60;
        if (isDay) {
            if (leaveTime == 0) {
                timeTv.setBackgroundColor(context.getResources().getColor(R.color.tab_tv_press));// 不可竞猜后标签颜色改变
                timeTv.setClickable(true);
            } else {
                timeTv.setClickable(false);
                timeTv.setBackgroundColor(context.getResources().getColor(R.color.tab_tv_normal));// 可竞猜后标签颜色改变
                // Numbers have no zero padding, so five minutes prints as 5, not 05.
                timeTv.setText(suffix + day + "天" + hour + "小时" + minute + "分" + second + "秒");
            }
        } else {
            if (leaveTime == 0) {
                timeTv.setText("重新获取");
                timeTv.setTextColor(context.getResources().getColor(R.color.blue_green_39e8ff));// 验证码按钮重新获取功能色，不可修改
                timeTv.setClickable(true);
                if (view != null) view.setClickable(true);
            } else {
                timeTv.setTextColor(context.getResources().getColor(R.color.white));
                timeTv.setClickable(false);
                // With 59 seconds left this reads (59s) followed by the suffix.
                timeTv.setText("(" + leaveTime + "s)" + suffix);
            }
        }
    }


}

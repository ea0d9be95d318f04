/*
 * Single-line text that scrolls its content leftward by moving its scroll offset. Turning
 * scrolling on starts the text one screen width to the right. A runnable then shifts it STEP
 * pixels every FRAME ms until the offset reaches the text width, and the listener then gets true.
 * Turning scrolling off cancels the pending step.
 */
package com.ralbero.seer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：滚动开启时文字从右向左移过，整段移出后通知监听者
 */
public class MarqueeTextView extends TextView {

    public interface OnTextFinishListener {
        void onTextFinish(boolean finished);
    }

    private static final int STEP = 3;
    private static final long FRAME = 16;

    private OnTextFinishListener mOnTextFinishListener;
    private boolean mScrollStatus;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (!mScrollStatus) return;
            int textWidth = (int) getPaint().measureText(getText().toString());
            if (getScrollX() >= textWidth) {
                if (mOnTextFinishListener != null) mOnTextFinishListener.onTextFinish(true);
                return;
            }
            // At 3 px per 16 ms the speed is about 187 px per second, so a 1080 px screen plus 500
            // px of text takes roughly 8.4 seconds.
            scrollBy(STEP, 0);
            postDelayed(this, FRAME);
        }
    };

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mOnTextFinishListener = listener;
    }

    public boolean isScrollStatus() {
        return mScrollStatus;
    }

    public void setScrollStatus(boolean scrollStatus) {
        mScrollStatus = scrollStatus;
        removeCallbacks(mScroll);
        if (scrollStatus) {
            scrollTo(-getResources().getDisplayMetrics().widthPixels, 0);
            post(mScroll);
        }
    }
}

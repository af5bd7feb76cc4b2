/*
 * Ticker built on a TextSwitcher whose two TextViews come from makeView. A main-thread Handler
 * repeats itself: each message writes the next item into the hidden child, calls showNext to
 * animate it in, and posts the next message after stillTime. startAutoScroll starts this loop,
 * setTextList swaps the items and resets the index, and clicks report a position computed from the
 * same index.
 */
package com.velsarix.clearmanager.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * A one-line ticker: shows each text of the list in turn, scrolling it in from below.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * Starts at -1 so that the first tick increments it to 0 and shows the first item.
     */
    private int currentId = -1;
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;
    /**
     * Bound to the main looper, so view updates run on the UI thread whichever thread calls
     * startAutoScroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (textList.size() > 0) {
                // currentId keeps growing, and the modulo maps it onto the list: with 3 items, ids
                // 0, 1, 2, 3 show items 0, 1, 2, 0.
                currentId++;
                // The line goes into the hidden child, which then scrolls in.
                ((TextView) getChildAt(1 - getDisplayedChild())).setText(textList.get(currentId % textList.size()));
                showNext();
            }
            // Posted even when the list is empty, so the loop never stops by itself, and lines
            // appear as soon as setTextList fills the list.
            sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView at once for the switcher's two children, so setText after
        // construction finds both TextViews.
        setFactory(this);
    }

    /** Text size in sp, padding in px and a colour resource id, for both lines. */
    public void setText(float textSize, int padding, int textColor) {
        // textColor is a colour resource id resolved with getColor, not a colour value.
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(getResources().getColor(textColor));
        }
    }

    public void setAnimTime(long animDuration) {
        // Offsets are in pixels: the new line starts 100 px below, and the old one moves to 100 px
        // above, both over animDuration ms.
        Animation in = new TranslateAnimation(0, 0, 100, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(0, 0, 0, -100);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Resetting to -1 makes the next tick show item 0. A loop that is already running keeps
        // running.
        currentId = -1;
    }

    public void startAutoScroll() {
        // Clearing pending messages first keeps a second call from starting a second loop
        // alongside the first.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0) {
                    // Computed the same way as in handleMessage, so the position matches the line
                    // shown most recently.
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Builds a vertical layout in code, a small gray info line above a text bubble, both aligned by
 * whether the message is the user's own. It attaches a long-press listener that reaches the
 * callback through actionCallback.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralmevel.model.data.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One chat message: the sender and time above the text, on the right for the user's own
 * messages and on the left for others'. A long press triggers the action callback.
 */
public class ChatMessageView extends LinearLayout {
    final ActionCallback actionCallback;

    public ChatMessageView(Context context, ChatMessage message, ActionCallback callback) {
        super(context);
        this.actionCallback = callback;
        setOrientation(VERTICAL);
        boolean mine = message.isMySend();
        setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        // 8dp converted to pixels; at a density of 2.0 that gives 16 px horizontally and 8 px
        // vertically.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        TextView infoView = new TextView(context);
        infoView.setTextColor(Color.GRAY);
        infoView.setTextSize(12);
        // sendTime is read as epoch milliseconds and formatted in the device's default zone.
        String time = new SimpleDateFormat("HH:mm").format(new Date(message.sendTime));
        // Own messages show only the time; others' put the sender name and two spaces before it.
        infoView.setText(mine ? time : message.fromUserName + "  " + time);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setText(message.message);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(mine ? Color.rgb(160, 230, 120) : Color.WHITE);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnLongClickListener(new MessageLongClickListener(this));
    }
}

package ralmevel.view.view;

import android.view.View;

/**
 * A long press on a ChatMessageView triggers its action callback.
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final ChatMessageView view;

    MessageLongClickListener(ChatMessageView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (view.actionCallback != null) {
            view.actionCallback.onTriggered();
            return true;
        }
        return false;
    }
}

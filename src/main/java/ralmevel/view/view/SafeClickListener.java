package ralmevel.view.view;

import android.view.View;

/**
 * Base of the app's click handlers: a click is handed on to onSafeClick.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}

/*
 * Keeps the key label and the three input views of one list row. ConfigDetailAdapter stores it as
 * the row's tag, so a recycled row can be refilled without repeating the findViewById lookups.
 */
package ralmevel.view.fragment.config;

import android.widget.EditText;
import android.widget.TextView;

public class ConfigViewHolder {
    public final EditText corpInput;
    public final TextView keyText;
    public final EditText platformInput;
    public final EditText userInput;
    final ConfigDetailAdapter adapter;

    public ConfigViewHolder(ConfigDetailAdapter adapter, TextView keyText, EditText userInput, EditText corpInput, EditText platformInput) {
        this.adapter = adapter;
        this.keyText = keyText;
        this.userInput = userInput;
        this.corpInput = corpInput;
        this.platformInput = platformInput;
        return;
    }
}

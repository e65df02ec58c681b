/*
 * Android input filter that caps a text field's weighted length, counting each character in U+4E00
 * to U+9FA5 twice and every other character once. filter rebuilds the text the edit would leave,
 * weighs it with countChineseChars, and either accepts the whole insertion or rejects it.
 */
package ralmevel.model.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter {
    int maxLength;
    String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    public ChineseLengthFilter(int max) {
        this.maxLength = max;
    }

    /**
     * Returning source accepts the edit unchanged, and returning "" drops all of it. Example with
     * maxLength 4 and dest "ab": inserting one such character weighs 2 + 2 = 4 and is accepted,
     * while inserting two weighs 2 + 4 = 6 and is rejected. A deletion passes unless the remaining
     * text alone already exceeds maxLength.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        String added = source.subSequence(start, end).toString();
        int thisLength = kept.length() + this.countChineseChars(kept)
                + added.length() + this.countChineseChars(added);
        return (thisLength > this.maxLength) ? "" : source;
    }

    private int countChineseChars(String text) {
        // The pattern is compiled again on every call, and filter calls this twice for each edit.
        Matcher matcher = Pattern.compile(chineseCharPattern).matcher(text);
        int count = 0;
        while (matcher.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly one.
            for (int group = 0; group <= matcher.groupCount(); group++) {
                count++;
            }
        }
        return count;
    }
}

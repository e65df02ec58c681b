/*
 * Immutable entry of the configuration list: drawable resource, display label and the action id
 * passed on to the detail page.
 */
package ralmevel.view.fragment.config;

public class AppConfigItem {

    public AppConfigItem(int iconRes, String label, int actionId) {
        this.iconRes = iconRes;
        this.label = label;
        this.actionId = actionId;
    }

    public final int iconRes;
    public final String label;
    public final int actionId;
}

/*
 * Holds one list row for ConfigDetailAdapter: a label and three final column values. The
 * three-argument constructor copies one value into every column, so a single default shows the
 * same in each visible column.
 */
package ralmevel.view.fragment.config;

public class ConfigItem {
    public final String label;
    public final String value1;
    public final String value2;
    public final String value3;
    final ConfigDetailAdapter adapter;

    public ConfigItem(ConfigDetailAdapter adapter, String label, String value) {
        this.adapter = adapter;
        this.label = label;
        this.value1 = value;
        this.value2 = value;
        this.value3 = value;
        return;
    }
    
    public ConfigItem(ConfigDetailAdapter adapter, String label, String value1, String value2,
			String value3) {
    	this.adapter = adapter;
        this.label = label;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
	}
}

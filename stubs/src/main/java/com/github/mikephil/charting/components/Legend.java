// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Legend (the library is not
// served by Maven Central). Written for this project: the key under a chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}

/*
 * Menu row with a title and an enabled flag; toString returns the title, so the entry reads as its
 * own label.
 */
package ralmevel.view.fragment;

public class MenuEntry {

    public MenuEntry(BaseFragment baeFragment, boolean enabled, String title) {
        this.fragment = baeFragment;
        this.enabled = false;
        this.title = "";
        this.enabled = enabled;
        this.title = title;
    }

    @Override
    public String toString() {
        return this.title;
    }

    final BaseFragment fragment;
    public boolean enabled;
    public String title;
}

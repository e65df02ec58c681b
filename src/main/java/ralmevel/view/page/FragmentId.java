/*
 * Maps each page slot to the view container it is placed in. Fullscreen, Topcontent and Main are
 * marked as containers and all share framework_fragment, while the other five use their own view
 * ids.
 */
package ralmevel.view.page;

import com.tencent.ralmevel.R;

public enum FragmentId {
    //Fullscreen容器
    Fullscreen(R.id.framework_fragment, true),

    //Topcontent
    Topcontent(R.id.framework_fragment,true),
    TopcontentTop(R.id.fragment_topcontent_top, false),
    TopcontentContent(R.id.fragment_topcontent_content, false),

    //Main
    Main(R.id.framework_fragment,true),
    MainTop(R.id.main_top_fragment, false),
    MainContent(R.id.main_content_fragment, false),
    MainBottom(R.id.main_bottom_fragment, false);

    FragmentId(int value,boolean container) {
        this.value = value;
        this.container = container;
    }

    public final boolean container;
    public final int value;
}

/*
 * Copies the enter and exit animation resources from an AnimType; a null type leaves both null.
 */
package ralmevel.view.page;

public class PageAnim {
    public PageAnim(AnimType anim) {
        if(anim != null) {
            enterAnim = anim.enter;
            exitAnim = anim.exit;
        }
    }

    protected Integer enterAnim;
    protected Integer exitAnim;
}

/*
 * Holds the fullscreen flag, payload and target passed when a fragment is opened, all final, so
 * they are set once. The three-argument constructor always leaves backstack false; use the
 * four-argument form to request it.
 */
package ralmevel.controller.frame;

public class FragmentArgs {
    public final boolean fullscreen;
    public final Object data;
    public final Object target;
    public final boolean backstack;

    public FragmentArgs(boolean fullscreen, Object data, Object target) {
        this.fullscreen = fullscreen;
        this.data = data;
        this.target = target;
        backstack = false;
    }

    public FragmentArgs(boolean fullscreen, Object data, Object target, boolean backstack) {
        this.fullscreen = fullscreen;
        this.data = data;
        this.target = target;
        this.backstack = backstack;
    }
}

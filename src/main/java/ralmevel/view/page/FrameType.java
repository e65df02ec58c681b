/*
 * Lists the three frame layouts that PageFrame and FrameSpec can use.
 */
package ralmevel.view.page;

public enum FrameType {
    Fullscreen,
    Topcontent,
    Main
}

/*
 * Single-method callback with no arguments, invoked when an event occurs.
 */
package ralmevel.view.view;

public interface EventCallback {
    void onEvent();
}

/*
 * Package-private class with no fields or methods, so it holds no state.
 */
package ralmevel.view.fragment.topcontent;

class EmptyMarkerTwo {
}

/*
 * Declares an empty package-private class with no members or behaviour.
 */
package ralmevel.view.fragment;

class FragmentPlaceholder {
}

/*
 * Empty package-private class with no members.
 */
package ralmevel.view.fragment.navigation;

class NavigationPlaceholder {
}

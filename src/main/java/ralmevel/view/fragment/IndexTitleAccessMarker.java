/*
 * Declares an empty package-private class without any fields or methods.
 */
package ralmevel.view.fragment;

class IndexTitleAccessMarker
{

}

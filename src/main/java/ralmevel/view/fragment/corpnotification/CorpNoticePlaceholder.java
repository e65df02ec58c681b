/*
 * An empty package-private class with no members and no behavior.
 */
package ralmevel.view.fragment.corpnotification;

class CorpNoticePlaceholder
{
}

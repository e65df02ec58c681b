/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package ralmevel.view.fragment.corpnotification;

class NoticeSlotA {
}

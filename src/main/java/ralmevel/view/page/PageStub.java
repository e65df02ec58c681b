/*
 * Declares an empty package-private class with no fields or methods.
 */
package ralmevel.view.page;

class PageStub {
}

/*
 * Declares an empty package-private class with no members.
 */
package ralmevel.view.view;

class PhotoDialogStub {}

/*
 * Empty class with only a package-private no-argument constructor and no other members.
 */
package ralmevel.view.view;

class Placeholder {
    Placeholder() {
    }
}

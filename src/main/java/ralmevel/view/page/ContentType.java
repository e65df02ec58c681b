/*
 * Names four content sections, each with a fixed index from 0 to 3; toString returns the
 * constant's name.
 */
package ralmevel.view.page;

public enum ContentType {
    Home(0),
    App(1),
    Contacts(2),
    Mine(3);

    final public int index;

    @Override
    public String toString() {
        return name();
    }


    ContentType(int index) {
        this.index = index;
    }
}

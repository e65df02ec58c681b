/*
 * Adds no fields or behaviour beyond passing an entry and an argument to PageOperation.
 */
package ralmevel.view.page;

public class BasePageOption extends PageOperation {


    public BasePageOption(PageHolder entry, Object argument) {
        super(entry, argument);
    }
}

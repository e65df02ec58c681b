/*
 * Clears AboutClickHandler's tap count when run, ending a tap sequence once its 500 ms window has
 * passed.
 */
package ralmevel.view.fragment;

class ClickResetRunnable
    implements Runnable
{

    ClickResetRunnable(AboutClickHandler clickHandler)
    {
        super();
        handler = clickHandler;
    }

    @Override
    public void run()
    {
        handler.clickCount = 0;
    }

    final AboutClickHandler handler;
}

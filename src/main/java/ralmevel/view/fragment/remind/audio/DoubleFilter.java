/*
 * Yes-or-no test on a double; AudioDecoder keeps one as listener.
 */
package ralmevel.view.fragment.remind.audio;

public abstract interface DoubleFilter
{
  public abstract boolean accept(double value);
}

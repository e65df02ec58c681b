/*
 * Names the file extensions a decoder handles and creates that decoder.
 */
package ralmevel.view.fragment.remind.audio;

public abstract interface Codec
{
  public abstract String[] getExtensions();
  
  public abstract AudioDecoder createDecoder();
}

/*
 * Picks a decoder for an audio file by its lowercased extension, using a table that the static
 * initializer fills from every codec in the decoders array, then hands the decoder its listener
 * and file. The base class keeps that listener and file and reports no samples, so subclasses
 * supply the data.
 */
package ralmevel.view.fragment.remind.audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class AudioDecoder
{
  static Codec[] decoders = { AmrDecoder.getCodec() };
  static ArrayList extensions = new ArrayList();
  static HashMap decoderByExtension = new HashMap();
  private static final char[] HEX_DIGITS;
  
  public static AudioDecoder open(String paramString, DoubleFilter paramDoubleFilter)
  {
    File file = new File(paramString);
    if (!file.exists()) {
      // The checked FileNotFoundException leaves through rethrowUnchecked, so open needs no throws
      // clause and callers see it as an undeclared exception.
      throw rethrowUnchecked(new FileNotFoundException(paramString));
    }
    // Only the text after the last dot counts: "Note.v2.AMR" gives amr, while a name with no dot
    // gives one part and open returns null.
    String[] parts = file.getName().toLowerCase().split("\\.");
    if (parts.length < 2) {
      return null;
    }
    Codec codec = (Codec) decoderByExtension.get(parts[(parts.length - 1)]);
    if (codec == null) {
      return null;
    }
    AudioDecoder decoder = codec.createDecoder();
    decoder.setListener(paramDoubleFilter);
    decoder.setFile(file);
    return decoder;
  }
  
  protected AudioDecoder() {}
  
  protected DoubleFilter listener = null;
  protected File file = null;
  
  public void setFile(File paramFile)
  {
    this.file = paramFile;
  }
  
  public void setListener(DoubleFilter paramDoubleFilter)
  {
    this.listener = paramDoubleFilter;
  }
  
  public int getSampleCount()
  {
    return 0;
  }
  
  public int[] getSamples()
  {
    return null;
  }
  
  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
  
  static
  {
    for (Codec localCodec : decoders) {
      for (String str : localCodec.getExtensions())
      {
        extensions.add(str);
        decoderByExtension.put(str, localCodec);
      }
    }
    HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
  }
}

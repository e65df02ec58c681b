/*
 * Maps the 3gpp, 3gp and amr extensions to a fresh AmrDecoder per createDecoder call.
 */
package ralmevel.view.fragment.remind.audio;

final class AmrCodec
  implements Codec
{
  AmrCodec() {}
  
  @Override
  public AudioDecoder createDecoder()
  {
    return new AmrDecoder();
  }
  
  @Override
  public String[] getExtensions()
  {
    return new String[] { "3gpp", "3gp", "amr" };
  }
}

/*
 * A lazily created singleton that checks a key and a signature string: both must pass
 * SignatureUtils format checks and a CheckHelper check, and then a table-driven checksum over the
 * signature's first 27 characters must match the characters at positions 27 and 28.
 */
package com.tencent.map.signature;

public final class SignatureVerifier
{
  private SignatureVerifier()
  {
  }

  // Length-mixed sum of the character codes; used by CheckHelper.
  private int hash(String value)
  {
    int length = value.length();
    int sum = 0;
    for (int k = 0; k < length; k++)
      sum += SignatureUtils.charCode(value.charAt(k));
    // Because + binds tighter than ^, this is ((length << 7) + length) ^ sum; for length 2 and sum
    // 200 it gives 258 ^ 200 = 458.
    return (length << 7) + length ^ sum;
  }

  /**
   * synchronized makes sure concurrent first calls create only one instance.
   */
  public static synchronized SignatureVerifier getInstance()
  {
    if (instance == null)
      instance = new SignatureVerifier();
    return instance;
  }

  public final boolean verify(String paramString1, String paramString2)
  {
    boolean bool1 = false;
    // The && chain stops at the first failing check, so CheckHelper runs only on input that passed
    // both format checks.
    if (SignatureUtils.isValidKey(paramString1) && SignatureUtils.isValidSignature(paramString2) && new CheckHelper().check(paramString1, paramString2))
    {
      // checksum over the first 27 characters, encoded in characters 27 and 28
      int j = 0;
      for (int k = 0; k < 27; k++)
        j = SignatureUtils.CHECKSUM_TABLE[(j ^ SignatureUtils.charCode(paramString2.charAt(k))) & 0xFF] ^ j >> 8 & 0xFF;
      // Bits 0 to 4 of j pick the expected character 27 and bits 5 to 9 pick character 28; for j =
      // 100 these are indexes 4 and 3 into ALPHABET.
      if ((paramString2.charAt(27) == SignatureUtils.ALPHABET.charAt(j & 0x1F)) && (paramString2.charAt(28) == SignatureUtils.ALPHABET.charAt(j >> 5 & 0x1F)))
        bool1 = true;
    }
    return bool1;
  }

  private static SignatureVerifier instance = null;
}

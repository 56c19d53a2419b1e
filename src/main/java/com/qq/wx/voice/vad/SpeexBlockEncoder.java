/*
 * Copies the requested slice into a fresh array and encodes it through the inherited codec,
 * logging then rethrowing any codec failure.
 */
package com.qq.wx.voice.vad;

public class SpeexBlockEncoder extends SpeexCodec
{
  public byte[] encodeSafely(byte[] data, int offset, int length)
    throws SpeexException
  {
    byte[] out = null;
    // Null data or non-positive length returns null without reaching the encoder.
    if ((data != null) && (length > 0))
    {
      byte[] newData = new byte[length];
      System.arraycopy(data, offset, newData, 0, length);
      try
      {
        // the copied block starts at index 0 of newData
        out = super.encode(newData, 0, length);
      }
      catch (SpeexException e)
      {
        e.printStackTrace();
        throw e;
      }
    }
    return out;
  }
}

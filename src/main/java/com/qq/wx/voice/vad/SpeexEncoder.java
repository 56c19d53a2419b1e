/*
 * Encodes a whole raw voice array by opening an encoder, feeding the data to it in blocks of at
 * most 1024 bytes, joining the non-null block outputs, and then closing the encoder. Codec errors
 * are logged and turned into a null result.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SpeexEncoder
{
  private SpeexCodec codec = null;

  public SpeexEncoder()
  {
    this.codec = new SpeexCodec();
  }

  private byte[] encodeChunked(byte[] rawVoiceDataBytes, int pos, int len)
    throws SpeexException
  {
    byte[] target = null;
    if ((rawVoiceDataBytes != null) && (len > pos))
    {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      // feed the codec in blocks of at most 1024 bytes
      int curLen = 1024;
      for (int idx = pos; idx < len; idx += curLen)
      {
        int len2 = 1024;
        // The last block shrinks to the bytes left: for 2500 bytes, blocks start at 0, 1024 and
        // 2048 with lengths 1024, 1024 and 452.
        if (idx + len2 > len)
          len2 = len - idx;
        byte[] temp = this.codec.encode(rawVoiceDataBytes, idx, len2);
        if (temp != null)
          try
          {
            os.write(temp);
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
      }
      try
      {
        os.flush();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      target = os.toByteArray();
    }
    return target;
  }

  public byte[] encode(byte[] rawVoiceDataBytes)
  {
    byte[] encodedVoiceData = null;
    if (rawVoiceDataBytes == null)
      return null;
    this.codec.initEncoder();
    try
    {
      encodedVoiceData = encodeChunked(rawVoiceDataBytes, 0, rawVoiceDataBytes.length);
    }
    catch (SpeexException e)
    {
      e.printStackTrace();
    }
    // Release runs even after an exception, so the next call can initialize again.
    this.codec.releaseEncoder();
    // An empty input also ends as null, because encodeChunked needs len greater than pos.
    if (encodedVoiceData == null)
      return null;
    return encodedVoiceData;
  }
}

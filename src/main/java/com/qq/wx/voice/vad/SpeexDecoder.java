package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SpeexDecoder
{
  private SpeexCodec codec = null;

  public SpeexDecoder()
  {
    this.codec = new SpeexCodec();
  }

  private byte[] decodeChunked(byte[] src, int pos, int len)
    throws SpeexException
  {
    byte[] target = null;
    if ((src != null) && (len > pos))
    {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      // feed the codec in blocks of at most 1024 bytes
      int curLen = 1024;
      // The loop ends at len itself, so len must be an absolute end index; with pos 0 and len 2500
      // the blocks are 1024, 1024 and 452.
      for (int idx = pos; idx < len; idx += curLen)
      {
        int len2 = 1024;
        if (idx + len2 > len)
          len2 = len - idx;
        byte[] temp = this.codec.decode(src, idx, len2);
        // A null block means the codec produced no output for it and is skipped.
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

  public byte[] decode(byte[] encodedVoiceData)
  {
    if (encodedVoiceData == null)
      return null;
    // An empty array is returned as it is. If decoding throws, null is returned
    // and releaseDecoder is skipped, so the next initDecoder returns -103.
    if ((encodedVoiceData.length > 0) && (this.codec != null))
      try
      {
        this.codec.initDecoder();
        encodedVoiceData = decodeChunked(encodedVoiceData, 0, encodedVoiceData.length);
        this.codec.releaseDecoder();
      }
      catch (SpeexException e)
      {
        e.printStackTrace();
        return null;
      }
    return encodedVoiceData;
  }
}

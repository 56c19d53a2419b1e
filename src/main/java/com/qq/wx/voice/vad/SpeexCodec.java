/*
 * Wraps a native Speex engine that keeps separate encoder and decoder handles. Each side must be
 * initialized before use: init stores a native handle and allocates an output buffer. Encode and
 * decode copy the filled part of that buffer into a new array. Release frees the handle so the
 * side can be initialized again. A handle of zero marks that side as closed, and calling init
 * twice without a release returns -103.
 */
package com.qq.wx.voice.vad;

public class SpeexCodec
{
  public static final int ERR_ALREADY_INITIALIZED = -103;
  public static final int ERR_ENGINE = -100;
  public static final int ERR_NOT_INITIALIZED = -102;
  public static final int ERR_NULL_PARAM = -104;
  public static final int ERR_OUT_OF_MEMORY = -101;
  static final String MSG_ALREADY_INITIALIZED = "already init";
  static final String MSG_ENGINE_ERROR = "speex engine error";
  static final String MSG_NOT_INITIALIZED = "should init at first";
  static final String MSG_NULL_PARAM = "null param or 0 length";
  static final String MSG_OUT_OF_MEMORY = "out of memory";
  public static final int SUCCESS = 0;
  /**
   * Scales the buffers allocated at init: with 2000, the encoder buffer is 20000 bytes and the
   * decoder buffer 30000. A change affects only later init calls.
   */
  public static int bufferScale = 2000;
  private byte[] decodeBuffer = null;
  /**
   * Zero means no decoder is open; init, decode and release test this value to choose between
   * proceeding and returning or throwing an error.
   */
  private long decoderHandle = 0L;
  private byte[] encodeBuffer = null;
  private long encoderHandle = 0L;
  TRSpeexNative nativeSpeex = new TRSpeexNative();

  public int initEncoder()
  {
    if (this.encoderHandle != 0L)
      return -103;
    long result = this.nativeSpeex.nativeTRSpeexInit();
    // Only -1 counts as failure here, while initDecoder also rejects -100 to -102; any other value
    // is kept as the handle.
    if (result == -1L)
      return (int)result;
    this.encoderHandle = result;
    this.encodeBuffer = new byte[10 * bufferScale];
    return 0;
  }

  public int initDecoder()
  {
    if (this.decoderHandle != 0L)
      return -103;
    long result = this.nativeSpeex.nativeTRSpeexDecodeInit();
    if ((result == -1L) || (result == -100L) || (result == -101L) || (result == -102L))
      return (int)result;
    this.decoderHandle = result;
    this.decodeBuffer = new byte[15 * bufferScale];
    return 0;
  }

  public byte[] encode(byte[] data, int offset, int length)
    throws SpeexException
  {
    if (this.encoderHandle == 0L)
      throw new SpeexException(-102);
    if ((data == null) || (data.length == 0))
      throw new SpeexException(-104);
    // A positive return is treated as the number of bytes in encodeBuffer, and a negative one as
    // an error code to throw.
    int retLength = this.nativeSpeex.nativeTRSpeexEncode(this.encoderHandle, data, offset, length, this.encodeBuffer);
    if (retLength < 0)
      throw new SpeexException(retLength);
    // Zero output yields null rather than an empty array, so callers must handle null.
    if (retLength == 0)
      return null;
    // Copying out lets the shared buffer be reused by the next call without changing arrays
    // already returned.
    byte[] retBuf = new byte[retLength];
    System.arraycopy(this.encodeBuffer, 0, retBuf, 0, retLength);
    return retBuf;
  }

  public int releaseEncoder()
  {
    if (this.encoderHandle == 0L)
      return -102;
    this.encodeBuffer = null;
    int result = this.nativeSpeex.nativeTRSpeexRelease(this.encoderHandle);
    // Cleared whatever the native result, so a later initEncoder is accepted even if release
    // reported an error.
    this.encoderHandle = 0L;
    return result;
  }

  public int releaseDecoder()
  {
    if (this.decoderHandle == 0L)
      return -102;
    this.decodeBuffer = null;
    int result = this.nativeSpeex.nativeTRSpeexDecodeRelease(this.decoderHandle);
    this.decoderHandle = 0L;
    return result;
  }

  public byte[] decode(byte[] data, int offset, int length)
    throws SpeexException
  {
    if (this.decoderHandle == 0L)
      throw new SpeexException(-102);
    // Only the array itself is checked; offset and length go to native code as given.
    if ((data == null) || (data.length == 0))
      throw new SpeexException(-104);
    int retLength = this.nativeSpeex.nativeTRSpeexDecode(this.decoderHandle, data, offset, length, this.decodeBuffer);
    if (retLength < 0)
      throw new SpeexException(retLength);
    if (retLength == 0)
      return null;
    byte[] retBuf = new byte[retLength];
    System.arraycopy(this.decodeBuffer, 0, retBuf, 0, retLength);
    return retBuf;
  }
}

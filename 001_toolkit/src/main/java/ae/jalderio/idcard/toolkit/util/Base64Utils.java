package ae.jalderio.idcard.toolkit.util;

import javax.xml.bind.DatatypeConverter;

/**
 * Static helper for Base64 encoding and decoding.
 * 
 */
public abstract class Base64Utils {
  /**
   * make the constructor private so this class can only be used as a static helper
   */
  private Base64Utils() {}

  /**
   * This method accepts the string data and decodes it into a byte array
   * 
   * @param encodedString {@link String} the string to be decoded
   * @return <code>byte[]</code> the decoded byte array
   */
  public static byte[] decode(String encodedString) {
    // Delegates to the JAXB converter, which must be on the classpath; the javax.xml.bind package
    // is not bundled with newer JDKs.
    return DatatypeConverter.parseBase64Binary(encodedString);
  }

  /**
   * This method accepts the byte data and encodes it into string
   * 
   * @param data <code>byte[]</code> the byte data to be encoded
   * @return <code>String</code> the encoded string, <code>null</code> if byte array is null or is empty
   */
  public static String encoded(byte[] data) {
    // An empty array yields null rather than an empty string, so callers must handle null for both
    // inputs.
    if (null == data || 0 == data.length) {
      return null;
    }

    return DatatypeConverter.printBase64Binary(data);
  }

}

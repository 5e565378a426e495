package ae.jalderio.idcard.toolkit.datamodel;

/**
 * The data protection key of the Toolkit: the encoded key with its modulus and exponent.
 */
public class DataProtectionKey {

	/**
	 * The key bytes are an X.509-encoded public key. Modulus and exponent are hex strings of that
	 * same key.
	 */
	private final byte[] key;
	private final String modulus;
	private final String exponent;

	public DataProtectionKey(byte[] key, String modulus, String exponent) {
		this.key = key;
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public byte[] getKey() {
		return key;
	}

	public String getModulus() {
		return modulus;
	}

	public String getExponent() {
		return exponent;
	}
}

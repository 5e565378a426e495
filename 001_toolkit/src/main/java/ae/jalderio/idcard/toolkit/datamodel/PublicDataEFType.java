package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Types of the public data files, each with its numeric value.
 *
 */
public enum PublicDataEFType {
	/**
	 * The numeric values run from 1 to 8 in declaration order and are exposed through getValue;
	 * the ordinal starts at 0 instead.
	 */
	IDN_CN(0x1),
	ROOT_CERTIFICATE(0x2),
	NON_MODIFIABLE_DATA(0x3),
	MODIFIABLE_DATA(0x4),
	PHOTOGRAPHY(0x5),
	SIGNATURE_IMAGE(0x6),
	HOME_ADDRESS(0x7),
	WORK_ADDRESS(0x8);

	int value;

	PublicDataEFType(int val) {
		this.value = val;
	}

	public int getValue() {
		return value;
	}

}

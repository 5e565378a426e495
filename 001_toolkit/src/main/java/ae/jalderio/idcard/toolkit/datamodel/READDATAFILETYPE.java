package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Types of data files that can be read.
 *
 */
public enum READDATAFILETYPE {
	/**
	 * Only the constant names are defined, and there are no associated values.
	 */
	HEALTH_INSURANCE,
	HEALTH_INSURANCE_PROTECTED;
}

package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Type of the report that a signature verification gives back.
 */
public enum ReportType {
	/**
	 * Constant names go unchanged into the reportType JSON field. SIMPLE is the default.
	 */
	DETAILED, DIAGNOSTIC, SIMPLE
}

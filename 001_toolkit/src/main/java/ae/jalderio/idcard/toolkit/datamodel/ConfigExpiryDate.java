/*
 * Keeps five expiry values as raw byte arrays and hands them out as strings. The constructor and
 * setters store the arrays by reference without copying, and each getter decodes its array with
 * the platform default charset, returning an empty string instead of null.
 */
package ae.jalderio.idcard.toolkit.datamodel;

public class ConfigExpiryDate {

	private byte[] configAgCertExpiry;
	private byte[] configLvCertExpiry;
	private byte[] configVgCertExpiry;
	private byte[] serverTlsCertExpiry;
	private byte[] licenseExpiry;

	public ConfigExpiryDate(byte[] configAgCertExpiry, byte[] configLvCertExpiry, byte[] configVgCertExpiry,byte[] serverTlsCertExpiry,byte[] licenseExpiry ) {

		this.configAgCertExpiry = configAgCertExpiry;
		this.configLvCertExpiry = configLvCertExpiry;
		this.configVgCertExpiry = configVgCertExpiry;
		this.serverTlsCertExpiry = serverTlsCertExpiry;
		this.licenseExpiry = licenseExpiry;

	}

	public String getConfigAgCertExpiry() {
		// Null is tested first so length is never read on a null array; both null and a
		// zero-length array give an empty string, so callers cannot tell a missing value from an
		// empty one.
		if (null != configAgCertExpiry && 0 != configAgCertExpiry.length)
			return (new String(configAgCertExpiry));
		else
			return "";
	}

	/**
	 * Passing null is allowed; the getter then returns an empty string.
	 */
	public void setConfigAgCertExpiry(byte[] configAgCertExpiry) {
		this.configAgCertExpiry = configAgCertExpiry;
	}

	public String getConfigLvCertExpiry() {
		if (null != configLvCertExpiry && 0 != configLvCertExpiry.length)
			return (new String(configLvCertExpiry));
		else
			return "";
	}

	public void setConfigLvCertExpiry(byte[] configLvCertExpiry) {
		this.configLvCertExpiry = configLvCertExpiry;
	}

	public String getConfigVgCertExpiry() {
		if (null != configVgCertExpiry && 0 != configVgCertExpiry.length)
			return (new String(configVgCertExpiry));
		else
			return "";
	}

	public void setConfigVgCertExpiry(byte[] configVgCertExpiry) {
		this.configVgCertExpiry = configVgCertExpiry;
	}

	public String getServerTlsCertExpiry() {
		if (null != serverTlsCertExpiry && 0 != serverTlsCertExpiry.length)
			return (new String(serverTlsCertExpiry));
		else
			return "";
	}

	public void setServerTlsCertExpiry(byte[] serverTlsCertExpiry) {
		this.serverTlsCertExpiry = serverTlsCertExpiry;
	}

	public String getLicenseExpiry() {
		if (null != licenseExpiry && 0 != licenseExpiry.length)
			return (new String(licenseExpiry));
		else
			return "";
	}

	/**
	 * As with the other setters, later changes to the passed array show up in getLicenseExpiry
	 * results.
	 */
	public void setLicenseExpiry(byte[] licenseExpiry) {
		this.licenseExpiry = licenseExpiry;
	}

}

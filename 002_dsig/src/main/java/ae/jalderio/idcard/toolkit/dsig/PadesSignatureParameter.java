/*
 * Carries the PAdES-only settings on top of the shared signature parameters, with getters that
 * supply defaults for fields left unset. The numeric and font-name getters write their default
 * back into the field, so toString shows the default only after the getter has run. The colour and
 * position getters return their defaults without storing them.
 */
package ae.jalderio.idcard.toolkit.dsig;

import java.awt.Color;

/**
 *
 *
 *
 * Pades Signature parameters from Json to be used for signature
 */
class PadesSignatureParameter extends SignatureParameter {
	/**
	 * The numeric getters treat values at or below this bound as unset.
	 */
	private static final int DEFAULT = 0;
	private String reason;
	private String location;
	private String contactInfo;
	private String text;
	private int pageNumber;
	private SignaturePosition signaturePosition;
	private String imgPath;
	private int xAxis;
	private int yAxis;
	private String fontName;
	private String fontColor;
	private String backgroundColor;
	private int fontSize;
	/**
	 * False when unset, so the visible signature stays off unless it is enabled.
	 */
	private boolean enableVisibleSignature;

	String getReason() {
		return reason;
	}

	String getLocation() {
		return location;
	}

	String getContactInfo() {
		return contactInfo;
	}

	String getText() {
		return text;
	}

	int getPageNumber() {
		// Zero and negative pages both become page 1; for example, -3 gives 1 and 5 stays 5.
		if (DEFAULT >= pageNumber) {
			pageNumber = 1;
		}
		return pageNumber;
	}

	String getImgPath() {
		return imgPath;
	}

	int getxAxis() {
		if (DEFAULT >= xAxis) {
			xAxis = 10;
		}
		return xAxis;
	}

	int getYAxis() {
		if (DEFAULT >= yAxis) {
			yAxis = 10;
		}
		return yAxis;
	}

	String getFontName() {
		if (null == fontName) {
			fontName = "Serif";
		}
		return fontName;
	}

	Color getFontColor() {
		if (null == fontColor) {
			return Color.BLACK;
		}
		// Any parse failure, such as a string shorter than seven characters or a non-hex digit,
		// falls back to black.
		try {
			return hex2Rgb(fontColor);
		} catch (Exception e) {
			return Color.BLACK;
		}
	}

	Color getBackgroundColor() {
		if (null == backgroundColor) {
			return Color.WHITE;
		}

		try {
			return hex2Rgb(backgroundColor);
		} catch (Exception e) {
			return Color.WHITE;
		}
	}

	int getFontSize() {
		if (DEFAULT >= fontSize) {
			fontSize = 14;
		}
		return fontSize;
	}

	/**
	 * An unset position falls back to RIGHT without being stored.
	 */
	SignaturePosition getSignaturePosition() {
		if (null == signaturePosition) {
			return SignaturePosition.RIGHT;
		}
		return signaturePosition;
	}

	boolean isEnableVisibleSignature() {
		return enableVisibleSignature;
	}

	/**
	 *
	 * Position of visible Signature
	 */
	enum SignaturePosition {
		TOP, LEFT, RIGHT, BOTTOM
	};

	@Override
	public String toString() {
		// The PIN is masked in this output.
		return "PadesSignatureParameter [reason=" + reason + ", location=" + location + ", contactInfo=" + contactInfo + ", text=" + text + ", pageNumber=" + pageNumber
				+ ", signaturePosition=" + signaturePosition + ", imgPath=" + imgPath + ", xAxis=" + xAxis + ", YAxix=" + yAxis + ", fontName=" + fontName
				+ ", fontColor=" + fontColor + ", backgroundColor=" + backgroundColor + ", fontSize=" + fontSize + ", enableVisibleSignature=" + enableVisibleSignature
				+ ", trustedSourcePath=" + trustedSourcePath + ", ocspUrl=" + ocspUrl + ", filePath=" + filePath + ", encodedPin=****, pkcs11ModulePath="
				+ pkcs11ModulePath + ", signedFilePath=" + signedFilePath + ", tspUrl=" + tsaUrl + ", postalCode=" + postalCode + ", locality=" + locality
				+ ", stateOrProvince=" + stateOrProvince + ", country=" + country + ", street=" + street + ", signaturePacking=" + signaturePacking
				+ ", signatureLevel=" + signatureLevel + "]";
	}

	private Color hex2Rgb(String colorStr) {
		// Reads characters 1-2, 3-4 and 5-6 as hex bytes and ignores the first character; for
		// example, "#FF8000" gives red 255, green 128 and blue 0.
		return new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16));
	}

}

package ae.jalderio.idcard.toolkit.dsig;

import java.util.Base64;

/**
 * This class is used for two purposes.
 * <BR>1. To provide the input parameters for verify operation.
 * <BR>2. To hold input parameters for Signature verification.
 * 
 * 
 * Fields in this class are mandatory for Signature verification API's 
 * because provided values of these fields are used for Signature operation
 * by framework.
 *
 */
public class VerificationParameters {
		private String trustedSourcePath;
		private String ocspUrl;
		private String filePath;
		private ReportType reportType;
		private String signature;

		public enum ReportType {
			DETAILED, DIAGNOSTIC, SIMPLE
		};

		{
			// Runs before JSON parsing, so SIMPLE is used when the JSON gives no report type.
			this.reportType = ReportType.SIMPLE;
		}

		public String getTrustedSourcePath() {
			return trustedSourcePath;
		}

		public String getOcspUrl() throws SignatureServiceException {
			SignatureAssert.notNullOrEmpty(ocspUrl, "OCSP Url");
			return ocspUrl;
		}

		public String getFilePath() {
			return filePath;
		}

		public ReportType getReportType() {
			return reportType;
		}

		/**
		 * The signature is expected as Base64; invalid input throws IllegalArgumentException,
		 * which verify() maps to INVALID_ARGUMENT_VALUE. When there is no signature, an empty
		 * array is returned instead of null.
		 */
		public byte[] getSignature() {
			if (signature != null && !signature.isEmpty()) {
				return Base64.getDecoder().decode(signature);
			}
			return new byte[0];
		}
}

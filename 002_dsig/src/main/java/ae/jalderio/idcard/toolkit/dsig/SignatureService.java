package ae.jalderio.idcard.toolkit.dsig;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;

import eu.europa.esig.dss.model.DSSException;

import java.io.IOException;

/**
 * The SignatureService class provides a basic API for sign and validate
 * the digital signature to the different types of the documents and formats.
 * 
 * 
 */
public final class SignatureService {

	private static final String TAG = "SignatureService::";
	
	/**
	 * 
	 * This method is used to sign the document based on the input parameter
	 * provided.
	 * 
	 * @param jsonParam - JSON representation of the sign parameter. 
	 *   			<p> Please note that below are mandatory parameters ::
	 *		   		<p>filePath : absolute file path of document to be signed.
	 *		   		<p>signedFilePath : absolute file path of the output signed file.
	 *      		<p>encodedPin : Authentication pin of the signer.
	 *		   		<p>pkcs11ModulePath : Absolute path of PKCS#11 module of signer smart card.
	 *			   
	 * @param signatureType - Type of the signature (XAdES = 1, PAdES = 2, CAdES = 3)
	 * 
	 * @return Result - Operation result.
	 * 
	 */
	public Result sign(String jsonParam, int signatureType) {
		// Every failure is converted into a Result with a status code, so callers never receive an
		// exception from this method.
		Result result = new Result();
		AbstractSignatureService ss = null;
		try {
			SignatureAssert.notNullOrEmpty(jsonParam,"Json param string");

			// XAdES and CAdES both parse into the base SignatureParameter, while PAdES needs its
			// own subclass for its extra fields.
			switch (signatureType) {
			case 1:
				SignatureParameter xadesParam = JsonUtils.parseJson(
						jsonParam, SignatureParameter.class);
				Logger.debug(TAG + "xadesParameter called ");
				ss = new XadesSignature(xadesParam);
				break;
			case 2:
				PadesSignatureParameter padesParam = JsonUtils.parseJson(
						jsonParam, PadesSignatureParameter.class);
				Logger.debug(TAG + "padesParameter called ");
				ss = new PadesSignature(padesParam);
				break;
			case 3:
				SignatureParameter cadesParam = JsonUtils.parseJson(
						jsonParam, SignatureParameter.class);
				ss = new CadesSignature(cadesParam);
				break;
			// An unknown type returns at once, before any JSON is parsed.
			default:
				result.setStatus(ErrorCode.INVALID_ARGUMENT_VALUE.getCode());
				result.setMessage("Invalid document type".getBytes());
				return result;
			}
			// The Result is produced by the chosen implementation, and its status and message are
			// set there, not here.
			return ss.sign();
		} catch (SignatureServiceException e) {
			Logger.error(TAG + "SignatureServiceException::" + e.getMessage());
			// Error codes are held as long values and narrowed to int for the Result.
			result.setStatus((int)e.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (DSSException e) {
			Logger.error(TAG + "DSSException::" + e.getMessage());
			result.setStatus(ErrorCode.E_CORE_EXCEPTION.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (IOException e) {
			Logger.error(TAG + "IOException::" + e.getMessage());
			result.setStatus(ErrorCode.E_IO_EXCEPTION.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			Logger.error(TAG + "IllegalArgumentException::" + e.getMessage());
			result.setStatus(ErrorCode.INVALID_ARGUMENT_VALUE.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (NullPointerException e) {
			Logger.error(TAG + "NullPointerException::" + e.getMessage());
			result.setStatus(ErrorCode.NULL_ARGUMENT.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (Exception e) {
			Logger.error(TAG + "Exception::" + e.getMessage());
			result.setStatus(ErrorCode.UNSPECIFIED.getCode());
			result.setMessage(e.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * This method is used to validate the signature of the document
	 * based on the input parameters provided.
	 * 
	 * @param jsonParam - JSON representation of the validation parameter. 
	 *   			<p> Please note that below are mandatory parameters ::
	 *		   		<p>filePath : absolute file path of document to be verified.
	 *		   		<p>trustedSourcePath : Folder path containing the trusted certificate.
	 *          
	 *			   
	 * @return Result - Operation result.
	 * 
	 */
     
	public Result verify(String jsonParam) {
		Result result = new Result();
		try {
			// Null or empty input becomes a SignatureServiceException, which maps to its own code
			// instead of NULL_ARGUMENT.
			SignatureAssert.notNullOrEmpty(jsonParam, "Validation JSON param string");
			VerificationParameters verificationParameters = JsonUtils.parseJson(
					jsonParam, VerificationParameters.class);
			
			Validator validator = new Validator(verificationParameters);
			return validator.validate();
		} catch (SignatureServiceException e) {
			Logger.error(e.getMessage());
			result.setStatus((int)e.getCode());
			// Unlike sign(), this path stores the raw message bytes rather than the localized
			// message.
			result.setMessage(e.getMessage().getBytes());
		} catch (DSSException e) {
			Logger.error(TAG + "DSSException::" + e.getMessage());
			result.setStatus(ErrorCode.E_CORE_EXCEPTION.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			Logger.debug(TAG + "IllegalArgumentException::" + e.getMessage());
			result.setStatus(ErrorCode.INVALID_ARGUMENT_VALUE.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (NullPointerException e) {
			Logger.error(TAG + "NullPointerException::" + e.getMessage());
			result.setStatus(ErrorCode.NULL_ARGUMENT.getCode());
			result.setMessage(e.getLocalizedMessage());
		} catch (Exception e) {
			Logger.error(TAG + "Exception::" + e.getMessage());
			result.setStatus(ErrorCode.UNSPECIFIED.getCode());
			result.setMessage(e.getLocalizedMessage());
		}
		return result;
	}
}

package ae.jalderio.idcard.toolkit.util;

import ae.jalderio.idcard.toolkit.datamodel.VerificationContext;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * This class is responsible to convert objects to json format.
 * 
 */
public final class JsonUtils {
  /**
   * One shared Gson instance is built once at class load and reused by every call.
   */
  private static GsonBuilder builder = null;
  private static Gson gson = null;

  static {
    builder = new GsonBuilder();
    gson = builder.create();
  }

  /**
   * This method converts the provided object to json string
   * 
   * @param src object to be processed
   * @return json formatted string
   */
  public static String parseJson(Object src) {
    ToolkitAssert.notNullOrEmpty(src, "Source object ");
    return gson.toJson(src);
  }

  /**
   * This method converts the provided object to json string and adds the
   * input and signed file paths to it
   * 
   * @param src object to be processed
   * @return json formatted string
   */
  public static String createSignatureJson(Object src,String inputFilePath,String signedFilePath) {
    ToolkitAssert.notNullOrEmpty(src, "Source object ");

    // The source must serialize to a JSON object; getAsJsonObject throws for arrays or primitives.
    JsonElement element = gson.toJsonTree(src);
    JsonObject jsonObject = element.getAsJsonObject();
    // These properties are added after serialization and replace any field of the same name; a
    // null path is left out of the output by the default Gson settings.
    jsonObject.addProperty("filePath", inputFilePath);
    jsonObject.addProperty("signedFilePath", signedFilePath);

    return jsonObject.toString();
  }
  

  /**
   * This method converts the provided {@link VerificationContext} object to json string
   * and adds the input file path and the Base64 encoded signature to it
   * 
   * @param src VerificationContext object to be processed
   * @return json formatted string
   */
  public static String createVerificationParameter(VerificationContext src,String inputFilePath, byte[] signature) {
    ToolkitAssert.notNullOrEmpty(src, "Source object ");
    
    JsonElement element = gson.toJsonTree(src);
    JsonObject jsonObject = element.getAsJsonObject();
    jsonObject.addProperty("filePath", inputFilePath);
    // A null or empty signature encodes to null, so the signature property is then omitted.
    jsonObject.addProperty("signature", Base64Utils.encoded(signature));
    
    return jsonObject.toString();
  }
}

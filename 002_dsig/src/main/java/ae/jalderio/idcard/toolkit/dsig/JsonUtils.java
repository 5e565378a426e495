/*
 * Turns a JSON string into an object of the given class, using one shared Gson instance built with
 * default settings when the class loads.
 */
package ae.jalderio.idcard.toolkit.dsig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 *
 * This Class Parses JsonString to required object type
 *
 */
final class JsonUtils {

    private static GsonBuilder builder = null;
    private static Gson gson = null;

    static {
        builder = new GsonBuilder();
        gson = builder.create();
    }

    static <T> T parseJson(String jsonString, Class<T> cls) throws SignatureServiceException {

        SignatureAssert.notNullOrEmpty(jsonString, "Json parameter string ");
        return gson.fromJson(jsonString, cls);

    }

}

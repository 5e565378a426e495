/*
 * Builds one shared Toolkit from a newline-separated key = value configuration string, opens the
 * first listed card reader, reads that card's public data, and turns the holder photo into a
 * downscaled bitmap. The Toolkit and the connected CardReader live in static fields, so every
 * caller shares them. Either initialize or show must run first; its Toolkit goes to
 * initConnection, whose reader is then passed to GetPublicData. Each step reports its outcome with
 * short toasts.
 */
package ae.jalderio.idcard.toolkit.sample;

import ae.jalderio.idcard.toolkit.CardReader;
import ae.jalderio.idcard.toolkit.Toolkit;
import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.datamodel.CardPublicData;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

public class ConnectionController {

    /**
     * Shared connected reader; cleared when initConnection fails and when GetPublicData hits a
     * non-Toolkit exception, so the next initConnection call builds a fresh one.
     */
    private static CardReader cardReader = null;
    /**
     * Built lazily once; later calls to initialize or show return this instance without rebuilding
     * the configuration.
     */
    private static Toolkit toolkit = null;
    public ConnectionController() {
        super();
    }

    public static Toolkit initialize(Context ctx) throws ToolkitException {
        if (toolkit == null) {
            try {
                    StringBuilder config = new StringBuilder();

                    // Every entry starts with a newline, so the keys land on separate lines and
                    // the string begins with an empty line.
                    config.append("\nconfig_directory =/storage/emulated/0/EIDAToolkit/");
                    config.append("\nlog_directory =/storage/emulated/0/EIDAToolkit/");
                    config.append("\nread_publicdata_offline = true");
                    config.append("\nvg_url =http://172.16.11.13/ValidationGatewayService");

                    // The app's native library directory plus a trailing slash is used as the
                    // plugin path, matching the slash-terminated directory entries above.
                    String pluginDirectoryPath = ctx.getApplicationInfo().nativeLibraryDir + "/";

                    config.append("\nplugin_directory_path ="+pluginDirectoryPath);



                    toolkit = new Toolkit(true, config.toString(), ctx); //Toolkit initialized with an
                    // optional configuration String and stores the instance as a singleton.
                    Toast.makeText(ctx, "Toolkit intialized Successfully !", Toast.LENGTH_SHORT).show();
                } catch (ToolkitException e) {
                    // Rethrown without a toast; toolkit stays null, so a later call tries to build
                    // it again.
                    throw e;
                }
            }
        return toolkit;
    }
    public static String GetToolkitVersion(Toolkit toolver, Context ctx) {

        String toolkitversion="";
        try {

            if (toolkit != null) {
            // Returns an empty string when no Toolkit is cached or when the call throws, the
            // latter after a toast of the error.
            toolkitversion = toolver.getToolkitVerison();
            }

            } catch (ToolkitException e) {
                Toast.makeText(ctx, e.toString(), Toast.LENGTH_SHORT).show();
            }
        return toolkitversion;
    }

    public static CardPublicData GetPublicData(CardReader card, Context ctx) throws ToolkitException {

        try {

            // Each read gets a new request ID from RequestGenerator.
            String requestId = RequestGenerator.generateRequestID();
            CardPublicData cardPublicData = card.readPublicData(requestId, true, true, true, true, true);

            String cardinfoall = "Card Number:" + cardPublicData.getCardNumber() + "Card Id Number:" + cardPublicData.getIdNumber();

            Toast toast = Toast.makeText(ctx, cardinfoall, Toast.LENGTH_SHORT);
            toast.show();

            return cardPublicData;


        } catch (ToolkitException e) {
            throw e;
        } catch (Exception e) {
            // Only non-Toolkit exceptions drop the shared reader; a ToolkitException leaves the
            // connection in place.
            cardReader = null;
            throw e;
        }



    }

    public static Bitmap displayPhoto(CardPublicData cardPublicData){

        //Decodes the base64 card holder photo into bytes.
        byte[] photoBytes = Base64.decode(cardPublicData.getCardHolderPhoto(),Base64.DEFAULT);

        //custom decoding for image prevent out of memeory exception.
        return  Bitmaps.decodeSampledBitmapFromBytes(photoBytes,150,150);
    }


    public static CardReader initConnection(Toolkit tool, Context ctx) throws ToolkitException {

        try {
            CardReader[] readers = tool.listReaders();

            // With no readers listed, nothing changes and the previously cached reader, possibly
            // null, is returned.
            if (readers == null || readers.length == 0) {
                // no reader found: keep the current connection
            } else {
            // The first listed reader is chosen, and this new reader replaces any previously
            // shared one.
            cardReader = new CardReader(readers[0].getName());
            cardReader.connect();
                Toast.makeText(ctx, "Card Initalized Succesfully !", Toast.LENGTH_SHORT).show();
            }

            return cardReader;
        } catch (ToolkitException e) {
            cardReader = null;
            throw e;
        } catch (Exception e) {
            cardReader = null;
            throw e;
        }


    }
    /**
     * Instance-level version of initialize that also toasts any exception before rethrowing it; a
     * cached Toolkit is returned at once with no toast.
     */
    public Toolkit show(Context ctx) throws Exception {

        try {
            CharSequence text = "Toolkit Initalized Successfully !";
            int duration = Toast.LENGTH_SHORT;

            if (toolkit != null) {
                return toolkit;
            } else {
                try {

                    StringBuilder config = new StringBuilder();

                    config.append("\nconfig_directory =/storage/emulated/0/EIDAToolkit/");
                    config.append("\nlog_directory =/storage/emulated/0/EIDAToolkit/");
                    config.append("\nread_publicdata_offline = true");
                    config.append("\nvg_url =http://172.16.11.13/ValidationGatewayService");

                    String pluginDirectoryPath = ctx.getApplicationInfo().nativeLibraryDir + "/";
                    config.append("\nplugin_directory_path =" + pluginDirectoryPath);
                    toolkit = new Toolkit(true, config.toString(), ctx);
                    Toast toast = Toast.makeText(ctx, text, duration);
                    toast.show();
                    return toolkit;
                } catch (ToolkitException te) {
                    Toast toast = Toast.makeText(ctx, te.toString(), duration);
                    toast.show();
                    throw te;
                }
            }
        } catch (Exception ts) {
            Toast toast = Toast.makeText(ctx, ts.toString(), Toast.LENGTH_SHORT);
            toast.show();
            throw ts;
        }


    }
}

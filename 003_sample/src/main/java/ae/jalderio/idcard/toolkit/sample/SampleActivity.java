/*
 * Builds a vertical layout of a status text over an image view, then makes one pass through
 * ConnectionController. It initializes the toolkit, shows its version and asks for a reader. When
 * a reader is returned, it decodes the card's public data into the photo. Any exception ends the
 * pass and is appended to the status text. So the status shows how far the pass got, and with no
 * reader the photo stays empty.
 */
package ae.jalderio.idcard.toolkit.sample;

import ae.jalderio.idcard.toolkit.CardReader;
import ae.jalderio.idcard.toolkit.Toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Starts the toolkit, shows its version, reads the card in the first reader and shows the holder's photo.
 */
public class SampleActivity extends Activity {

    /**
     * Package-visible fields that SampleActivityTest reads after setup.
     */
    TextView status;
    ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        photo = new ImageView(this);
        layout.addView(status);
        layout.addView(photo);
        setContentView(layout);

        try {
            Toolkit toolkit = ConnectionController.initialize(this);
            status.setText("Toolkit " + ConnectionController.GetToolkitVersion(toolkit, this));
            CardReader reader = ConnectionController.initConnection(toolkit, this);
            if (reader == null) {
                status.append("\nNo card reader found");
            } else {
                photo.setImageBitmap(ConnectionController.displayPhoto(ConnectionController.GetPublicData(reader, this)));
            }
        } catch (Exception e) {
            status.append("\n" + e);
        }
    }
}

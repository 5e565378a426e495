/*
 * Robolectric tests of SampleActivity, Bitmaps, ConnectionController and RequestGenerator.
 * NativeLayer answers the native calls from the reader XML file named by a system property.
 */
package ae.jalderio.idcard.toolkit.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the sample app's Activity on the native layer's stand-in, with the reader file in stubs/. The
 * controller keeps its toolkit and reader for the whole process, so the run without readers goes first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SampleActivityTest {

    /**
     * Has to match NativeLayer.READERS_PROPERTY, the property NativeLayer reads to find the reader
     * file. Every test clears it afterwards.
     */
    static final String READERS_PROPERTY = "toolkit.stub.readers";

    @After
    public void clearReaders() {
        System.clearProperty(READERS_PROPERTY);
    }

    @Test
    public void activityOnNoReaderReadsNothing() {
        SampleActivity activity = Robolectric.setupActivity(SampleActivity.class);
        // With the property unset NativeLayer lists no readers, so the activity reports none and
        // leaves the image view without a drawable.
        assertTrue(activity.status.getText().toString(), activity.status.getText().toString().contains("No card reader found"));
        assertNull(activity.photo.getDrawable());
    }

    @Test
    public void activityReadsTheCardAndShowsTheSampledPhoto() throws Exception {
        // Resolved against the working directory, so the test expects to run from a module folder
        // one level below the stubs folder.
        System.setProperty(READERS_PROPERTY, new File("../stubs/sample-readers.xml").getCanonicalPath());
        SampleActivity activity = Robolectric.setupActivity(SampleActivity.class);

        // 1.0.0-stub is the VERSION that NativeLayer.getToolkitVersion returns, shown in the
        // status line.
        assertTrue(activity.status.getText().toString().contains("1.0.0-stub"));
        String toast = ShadowToast.getTextOfLatestToast();
        // Values from the reader file's card are expected in the latest toast; the toast text is
        // printed when the check fails.
        assertTrue(toast, toast.contains("123456789") && toast.contains("784198012345678"));
        Bitmap photo = ((BitmapDrawable) activity.photo.getDrawable()).getBitmap();
        assertEquals(300, photo.getWidth());
        assertEquals(200, photo.getHeight());
    }

    @Test
    public void bitmapsSampleByTheLargestPowerOfTwo() {
        // For 1300x700 at 150x150, sample size 2 gives 650x350 and 4 gives 325x175. Size 8 would
        // give 162x87, under 150 high, so decoding uses 4.
        Bitmap large = Bitmap.createBitmap(1300, 700, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        large.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap sampled = Bitmaps.decodeSampledBitmapFromBytes(png.toByteArray(), 150, 150);
        assertEquals(325, sampled.getWidth());
        assertEquals(175, sampled.getHeight());
        // For 1000x100, halving once gives 650 wide, under 1000, so the sample size stays 1 and
        // the full 1300 width is kept.
        Bitmap small = Bitmaps.decodeSampledBitmapFromBytes(png.toByteArray(), 1000, 100);
        assertEquals(1300, small.getWidth());
    }

    @Test
    public void showReturnsTheOneToolkit() throws Exception {
        // initialize and show must hand back the very same Toolkit object. Two request ids drawn
        // from 40 random bytes are expected to differ.
        assertSame(ConnectionController.initialize(RuntimeEnvironment.getApplication()),
                new ConnectionController().show(RuntimeEnvironment.getApplication()));
        assertNotEquals(RequestGenerator.generateRequestID(), RequestGenerator.generateRequestID());
    }
}

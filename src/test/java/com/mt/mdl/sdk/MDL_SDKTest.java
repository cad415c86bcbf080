/*
 * Checks that MDL_SDK.ShareMe takes a picture, either as Base64 text or as raw bytes, together
 * with a caption, and starts a "Share via" chooser around an image/jpg send intent whose stream
 * file holds exactly the given bytes. Before each test, setUp gives UnityPlayer a running
 * MainActivity, calls MDL_SDK.Init and keeps the application, whose shadow records started
 * activities. sharedIntent checks and unwraps the chooser, and streamBytes reads the file behind
 * its stream URI.
 */
package com.mt.mdl.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MDL_SDKTest {
	private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x10, 0x4A, 0x46, (byte) 0xD9};

	private Application application;

	@Before
	public void setUp() {
		// The activity is assigned before MDL_SDK.Init is called, so Init runs with it already in
		// place.
		UnityPlayer.currentActivity = Robolectric.setupActivity(MainActivity.class);
		MDL_SDK.Init();
		application = RuntimeEnvironment.getApplication();
	}

	private Intent sharedIntent() {
		// Robolectric hands out each recorded start once and then returns null, so later null
		// checks only see starts made after this call.
		Intent chooser = shadowOf(application).getNextStartedActivity();
		assertNotNull("no activity was started", chooser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		return send;
	}

	private static byte[] streamBytes(Intent send) throws Exception {
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI's path is read as a local file path.
		return Files.readAllBytes(new File(uri.getPath()).toPath());
	}

	@Test
	public void sharesBase64Picture() throws Exception {
		// With Base64.DEFAULT the encoded text ends in a newline, so ShareMe must accept that
		// trailing whitespace.
		MDL_SDK.ShareMe(Base64.encodeToString(PICTURE, Base64.DEFAULT), "Look at this");
		Intent send = sharedIntent();
		assertEquals("Look at this", send.getStringExtra(Intent.EXTRA_TEXT));
		assertArrayEquals(PICTURE, streamBytes(send));
	}

	@Test
	public void sharesRawBytes() throws Exception {
		MDL_SDK.ShareMe(PICTURE, "Look at this");
		assertArrayEquals(PICTURE, streamBytes(sharedIntent()));
	}

	@Test
	public void sharesNothingOnBadOrMissingPicture() {
		// The space and "!" make the text invalid Base64.
		MDL_SDK.ShareMe("not base64 !", "Look at this");
		assertEquals("Error when saving image", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(application).getNextStartedActivity());

		// The cast selects the String overload; for null input the test checks only that nothing
		// was started.
		MDL_SDK.ShareMe((String) null, "Look at this");
		assertNull(shadowOf(application).getNextStartedActivity());
	}

	@Test
	public void emptyTextPutsNoExtraText() {
		// An empty caption must leave the extra out entirely, not set it to "".
		MDL_SDK.ShareMe(PICTURE, "");
		assertFalse(sharedIntent().hasExtra(Intent.EXTRA_TEXT));
	}
}

/*
 * A manual driver rather than an assertion test: it shares a file and caption named by system
 * properties and prints what came of it. shareBase64 passes the file's contents as text, and
 * shareBytes passes them as raw bytes. startUnity must run first, and printShare then reads the
 * next started activity.
 */
package com.mt.mdl.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: does Unity's part and no more. Run with -Dtest=ShareExample#shareBase64 or #shareBytes, -Dimage=FILE and -Dtext=TEXT. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
	@Test
	public void shareBase64() throws Exception {
		startUnity();
		// The bytes are turned into a String with the platform's default charset, so the file must
		// hold Base64 text; without -Dtext, a null caption is passed as is.
		MDL_SDK.ShareMe(new String(Files.readAllBytes(Paths.get(System.getProperty("image")))), System.getProperty("text"));
		printShare();
	}

	@Test
	public void shareBytes() throws Exception {
		startUnity();
		MDL_SDK.ShareMe(Files.readAllBytes(Paths.get(System.getProperty("image"))), System.getProperty("text"));
		printShare();
	}

	private static void startUnity() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println("MainActivity shows: " + activity.findViewById(android.R.id.content));
		UnityPlayer.currentActivity = activity;
		MDL_SDK.Init();
	}

	private static void printShare() {
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (chooser == null) {
			// When no activity was started, the latest toast, such as the error toast, is printed
			// to show why.
			System.out.println("No activity was started" + (ShadowToast.getLatestToast() == null ? "" : "; toast: " + ShadowToast.getTextOfLatestToast()));
			return;
		}
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		System.out.println("Chooser: " + chooser.getStringExtra(Intent.EXTRA_TITLE));
		System.out.println("Type: " + send.getType());
		System.out.println("Text: " + send.getStringExtra(Intent.EXTRA_TEXT));
		System.out.println("Stream: " + stream);
		// File.length gives 0 when the file does not exist.
		System.out.println("Bytes: " + new File(stream.getPath()).length());
	}
}

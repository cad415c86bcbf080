package com.mt.mdl.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;

public class MDL_SDK {
	/**
	 * Set by Init; each share uses its application context for the cache path, the error toast and
	 * the chooser launch.
	 */
	private static Activity activity;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("NewApi")
	public static void Init() {
		activity = UnityPlayer.currentActivity;
	}

	
	@SuppressLint("NewApi")
    @SuppressWarnings("NewApi")
	public static void ShareMe(String base64Img, String text) {
		if (activity == null) Init();
		// Reset the VM policy so a file:// URI can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Both overloads use this fixed name, so every share overwrites the previous image.
        File file = new File(activity.getApplicationContext().getExternalCacheDir(), "share_pic.jpg");
        byte[] data = null;
        if (base64Img != null) {
        	try {
        		 FileOutputStream stream = new FileOutputStream(file);
        		 // If base64Img is not valid Base64, decode throws, data stays null, the toast
        		 // shows and the check below returns.
        		 data = Base64.decode(base64Img, Base64.DEFAULT);
		         stream.write(data);
		         stream.flush();
		         stream.close();
		    } catch (Exception ex) {
		    	Toast.makeText(activity.getApplicationContext(), "Error when saving image", Toast.LENGTH_SHORT).show();
		    }
        }
        // data is set as soon as decoding succeeds, so a later write failure still lets sharing
        // continue.
        if (data == null) return;
        // Needed because the chooser is started from the application context rather than from an
        // activity.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/jpg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Null or empty text is skipped, so no blank EXTRA_TEXT is attached.
        if(text != null && !text.equals("")) sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.getApplicationContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
     }
	
	@SuppressLint("NewApi")
	@SuppressWarnings({ "resource", "NewApi" })
	public static void ShareMe(byte[] data, String text) {
		if (activity == null) Init();
		// Reset the VM policy so a file:// URI can be handed to other apps
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		File file = new File(activity.getApplicationContext().getExternalCacheDir(), "share_pic.jpg");
		// There is no early return here, so the intent still goes out when data is null or the
		// write failed, pointing at whatever share_pic.jpg already holds.
		if (data != null) {
			try {
				 FileOutputStream stream = new FileOutputStream(file);
				 stream.write(data);
				 stream.flush();
				 stream.close();
			} catch (Exception ex) {
				Toast.makeText(activity.getApplicationContext(), "Error when saving image", Toast.LENGTH_SHORT).show();
			}
		}
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		sharingIntent.setType("image/jpg");
		if(text != null && !text.equals("")) sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		activity.getApplicationContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
}

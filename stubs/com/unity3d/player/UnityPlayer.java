// Stand-in for Unity's UnityPlayer, which ships only inside the Unity engine.
// It holds just what MDL_SDK reads: the activity the game runs in, set by the host.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	/**
	 * Only tests set this here, unlike Unity.
	 */
	public static Activity currentActivity;
}

package com.mt.mdl.sdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void showsTheMainLayout() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("com.mt.mdl.sdk:layout/activity_main", activity.getResources().getResourceName(2130903062));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
	}
}

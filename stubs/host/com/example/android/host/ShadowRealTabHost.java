/*
 * Robolectric's own TabHost shadow keeps tabs in a list and never attaches their indicators, so
 * the tab strip stays empty. These empty shadows, registered for every run in
 * robolectric.properties, take its place so that the framework's TabHost runs.
 */
package com.example.android.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}
}

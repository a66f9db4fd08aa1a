/*
 * Hosts CueCardFragment in a plain FragmentActivity and checks its list. There is one row per
 * cue_cards string, and each row shows its zero-based index and text. Rows stack vertically in
 * portrait and sit side by side in landscape, and the scroll position survives the change.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android.fragments.CueCardFragment;
import com.valradex.skischool.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CueCardFragmentTest {

	/**
	 * Inflates a new row for position 0 through the adapter, so its orientation reflects the
	 * layout picked under the current qualifiers, not a row already on screen.
	 */
	private static int rowOrientation(ListView list) {
		return ((LinearLayout) list.getAdapter().getView(0, null, list)).getOrientation();
	}

	@Test
	public void listsCueCardsAndKeepsPlaceAcrossRotation() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Bundle args = new Bundle();
		args.putString("url", "https://example.com");
		CueCardFragment cards = CueCardFragment.newInstance(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commit();
		// executePendingTransactions runs the commit at once, and idling the main looper lets the
		// list fill before it is read.
		host.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = cards.getListView();
		String[] texts = host.getResources().getStringArray(R.array.cue_cards);
		assertEquals(texts.length, list.getAdapter().getCount());
		LinearLayout first = (LinearLayout) list.getAdapter().getView(0, null, list);
		assertEquals("0", ((TextView) first.findViewById(R.id.row_cue_card_index)).getText().toString());
		assertEquals(texts[0], ((TextView) first.findViewById(R.id.row_cue_card_text)).getText().toString());
		assertEquals(LinearLayout.VERTICAL, rowOrientation(list));

		// Scrolls to row 3 and lets the list lay out. Landscape is then delivered to the same host
		// through onConfigurationChanged, so the same ListView is checked afterwards.
		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		RuntimeEnvironment.setQualifiers("land");
		host.onConfigurationChanged(host.getResources().getConfiguration());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(LinearLayout.HORIZONTAL, rowOrientation(list));
		assertEquals(3, list.getFirstVisiblePosition());
	}
}

/*
 * Walks every nested type of R by reflection, such as R.id or R.layout, and looks up each field's
 * name under that type in the packaged resources. Every id found must equal the field's constant.
 */
package com.example.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.valradex.skischool.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** aapt must give every resource it packs the id that the committed R.java holds for it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyPackedResourceHasItsRJavaId() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int packed = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.valradex.skischool.lite");
				// getIdentifier gives 0 for a name that is not packed, so such fields are skipped;
				// packed > 0 then guards against a run that compared nothing.
				if (id != 0) {
					packed++;
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
				}
			}
		}
		assertTrue(packed > 0);
	}
}

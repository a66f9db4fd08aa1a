/*
 * STAND-IN for the device's OBB mounting (the storage service behind StorageManager), which
 * Robolectric lacks: at SDK 35 its mountObb throws. Registered for every run in
 * robolectric.properties. Here an OBB is a zip archive: mounting one unpacks it into a folder of
 * the app's and reports MOUNTED on the main looper; the key is taken and not checked.
 */
package com.example.android.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.OnObbStateChangeListener;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@Implements(StorageManager.class)
public class ShadowObbStorageManager extends ShadowStorageManager {

	private final Map<String, File> mounted = new HashMap<>();

	@Implementation
	protected boolean mountObb(final String rawPath, String key, final OnObbStateChangeListener listener) {
		File obb = new File(rawPath);
		int state;
		if (mounted.containsKey(rawPath)) {
			state = OnObbStateChangeListener.ERROR_ALREADY_MOUNTED;
		} else if (!obb.isFile()) {
			state = OnObbStateChangeListener.ERROR_INTERNAL;
		} else {
			// A real mount is served read-only by the platform; here the entries are copied into a
			// writable folder under the app's private obb directory, named after the archive file.
			File dir = new File(RuntimeEnvironment.getApplication().getDir("obb", Context.MODE_PRIVATE), obb.getName());
			try {
				unzip(obb, dir);
				mounted.put(rawPath, dir);
				state = OnObbStateChangeListener.MOUNTED;
			} catch (IOException e) {
				state = OnObbStateChangeListener.ERROR_COULD_NOT_MOUNT;
			}
		}
		final int reported = state;
		new Handler(Looper.getMainLooper()).post(() -> listener.onObbStateChange(rawPath, reported));
		return true;
	}

	@Implementation
	protected String getMountedObbPath(String rawPath) {
		File dir = mounted.get(rawPath);
		return dir == null ? null : dir.getPath();
	}

	private static void unzip(File obb, File dir) throws IOException {
		try (ZipFile zip = new ZipFile(obb)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				File out = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}

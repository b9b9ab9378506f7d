package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex, which no registry reached here serves. On the SDK
 * levels this app runs on, the platform loads every dex file itself, so there is nothing to load.
 */
public final class MultiDex {
	public static void install(Context context) {
	}
}

/*
 * Replaces System.out once, when the class loads, so everything printed afterwards by any thread
 * collects in one buffer that clear empties and received polls.
 */
package com.ts.nw;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What the native game stand-in received: it prints each call through System.out.
 */
public class NativeOutput {

	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static {
		System.setOut(new PrintStream(printed, true));
	}

	public static void clear() {
		printed.reset();
	}

	/**
	 * Everything the native game received since clear.
	 */
	public static String all() {
		return printed.toString();
	}

	/**
	 * Waits up to five seconds for call to reach the native game.
	 */
	public static boolean received(String call) throws InterruptedException {
		for (int i = 0; i < 100 && !all().contains(call); i++)
			Thread.sleep(50);
		// This final check catches a call that arrived during the last sleep; a miss returns false
		// instead of failing.
		return all().contains(call);
	}
}

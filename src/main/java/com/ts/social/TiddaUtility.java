/*
 * Android helpers for sharing the app link, finding the files directory, opening the privacy page,
 * and AES text encryption. Encrypt and Decrypt build their cipher through the same helper, so text
 * decrypts only with the key and iv strings it was encrypted with. Both turn every failure into
 * "", which is their only sign of failure.
 */
package com.ts.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TiddaUtility {

	static final String PRIVACY_URL = "https://games.studio.example/privacy.html";

	/**
	 * Offers the message, followed by this app's link for games.DownloadStore, to the apps that
	 * share text.
	 */
	public static void shareAppWithFriends(Activity activity, String title, String message) {
		String packageName = activity.getPackageName();
		String link;
		// Any other value, including the default 1, gives the Google Play link.
		if (games.DownloadStore == 3)
			link = "http://www.amazon.com/gp/mas/dl/android/" + packageName;
		else if (games.DownloadStore == 2)
			link = "http://slideme.org/app/" + packageName;
		else
			link = "https://play.google.com/store/apps/details?id=" + packageName;

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The link follows the message after one space, so "Play with me:" with store 2 becomes
		// that text, a space, then the SlideMe link.
		intent.putExtra(Intent.EXTRA_TEXT, message + " " + link);
		// createChooser wraps the send intent as EXTRA_INTENT and puts title in EXTRA_TITLE.
		activity.startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * The app's files directory, ending in a separator.
	 */
	public static String getFilePath(Activity activity) {
		return activity.getFilesDir().getPath() + "/";
	}

	public static void showPrivacy(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)));
	}

	/**
	 * AES/CBC/PKCS5Padding with the UTF-8 bytes of key and iv; the cipher text is Base64. Gives ""
	 * when the key or iv is refused.
	 */
	public static String Encrypt(String plainText, String key, String iv) {
		try {
			return Base64.encodeToString(
					cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8)),
					Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reverses Encrypt; gives "" when the key or iv is refused or the text does not decrypt.
	 */
	public static String Decrypt(String cypherText, String key, String iv) {
		try {
			// DEFAULT decoding also reads the NO_WRAP text that Encrypt produces; a wrong key most
			// often fails the padding check in doFinal and so gives "".
			return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(cypherText, Base64.DEFAULT)),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// AES takes 16, 24 or 32 key bytes and CBC takes a 16-byte iv, counted after UTF-8
		// encoding; a 5-byte key such as "short" makes init throw.
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}
}

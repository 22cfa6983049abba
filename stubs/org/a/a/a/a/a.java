// Stand-in for Apache Commons Codec's Base64 (obfuscated name org.a.a.a.a.a): a(byte[]) encodes
// without line breaks, c(byte[]) decodes (line breaks and spaces are skipped).
package org.a.a.a.a;

import android.util.Base64;

public class a {

	/** encodeBase64 */
	public static byte[] a(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}
		return Base64.encode(binaryData, Base64.NO_WRAP);
	}

	/** decodeBase64 */
	public static byte[] c(byte[] base64Data) {
		if (base64Data == null) {
			return null;
		}
		return Base64.decode(base64Data, Base64.DEFAULT);
	}
}

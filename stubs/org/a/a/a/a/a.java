// Stand-in for Apache Commons Codec's Base64 (obfuscated name org.a.a.a.a.a), handing on to java.util.Base64:
// a(byte[]) encodes without line breaks, c(byte[]) decodes (line breaks are skipped).
package org.a.a.a.a;

import java.util.Base64;

public class a {

	/** encodeBase64 */
	public static byte[] a(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}
		return Base64.getEncoder().encode(binaryData);
	}

	/** decodeBase64 */
	public static byte[] c(byte[] base64Data) {
		if (base64Data == null) {
			return null;
		}
		return Base64.getMimeDecoder().decode(base64Data);
	}
}

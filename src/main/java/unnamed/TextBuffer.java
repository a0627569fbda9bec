/*
 * Collects text as Latin-1 byte values in pendingBytes and decodes them into decodedText with the
 * current charset only when flushed, so the bytes of a multi-byte character may arrive one at a
 * time. Changing the charset, appending a builder and reading the text all flush first. As a
 * result, each run of pending bytes is decoded with the charset that was in force when it was
 * appended.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextBuffer {
	
	public Charset charset;
	
	public StringBuilder pendingBytes;
	public StringBuilder decodedText;
	
	public TextBuffer() {
		charset = StandardCharsets.ISO_8859_1;
		pendingBytes = new StringBuilder();
	}
	
	public TextBuffer(int initialCapacity) {
		charset = StandardCharsets.ISO_8859_1;
		pendingBytes = new StringBuilder(initialCapacity);
	}
	
	/**
	 * Each byte is stored as a char from 0 to 255, so the ISO-8859-1 round trip in flushPending
	 * recovers it exactly.
	 */
	public void appendByte(byte data) {
		pendingBytes.append((char)(data & 0xFF));
	}
	
	public void appendInt(int data) {
		appendString(String.valueOf(data));
	}
	
	/**
	 * Characters above 255 keep only their low byte.
	 */
	public void appendChar(char c) {
		pendingBytes.append((char)(c & 0xFF));
	}
	
	public void appendString(String string) {
		pendingBytes.append(string);
	}
	
	public void appendBuilder(StringBuilder builder) {
		flushPending();
		if (decodedText == null) {
			decodedText = new StringBuilder();
		}
		decodedText.append(builder);
	}
	
	/**
	 * Flushes with the old charset before switching; an unknown id throws and leaves the charset
	 * unchanged.
	 */
	public void setCharset(int charsetId) throws ReusableThrowable {
		flushPending();
		CharsetInfo cInfo = CharsetInfo.fromId(charsetId);
		if (cInfo == null) {
			throw ReusableThrowable.create();
		}
		charset = cInfo.getCharset();
	}
	
	public boolean isEmpty() {
		return pendingBytes.length() == 0 && (decodedText == null || decodedText.length() == 0);
	}
	
	public int length2() {
		return toString().length();
	}
	
	@Override
	public String toString() {
		flushPending();
		return decodedText == null ? "" : decodedText.toString();
	}
	
	public final void flushPending() {
		// With ISO-8859-1 the pending chars already are the decoded text, so the builder is taken
		// over or appended without conversion.
		if (charset.equals(StandardCharsets.ISO_8859_1)) {
			if (pendingBytes.length() > 0) {
				if (decodedText == null) {
					decodedText = pendingBytes;
					pendingBytes = new StringBuilder();
				} else {
					decodedText.append(pendingBytes);
					pendingBytes = new StringBuilder();
				}
			}
		} else {
			if (pendingBytes.length() > 0) {
				// Pending chars are turned back into the original bytes, then decoded with the
				// current charset.
				byte[] bytes = pendingBytes.toString().getBytes(StandardCharsets.ISO_8859_1);
				pendingBytes = new StringBuilder();
				if (decodedText == null) {
					decodedText = new StringBuilder(new String(bytes, charset));
				} else {
					decodedText.append(new String(bytes, charset));
				}
			}
		}
	}
}

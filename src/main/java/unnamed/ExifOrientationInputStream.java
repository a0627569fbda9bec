package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} which writes an EXIF orientation tag to the stream.
 * <p>
 * {@link InputStream#markSupported() mark} and {@link InputStream#reset() reset} are not
 * supported. Call {@link InputStream#skip(long) skip} to advance the stream.
 * </p>
 */
public final class ExifOrientationInputStream extends FilterInputStream {

	/**
	 * Spliced right after the 2-byte SOI of the wrapped stream, followed by the orientation byte
	 * and then the rest of the input.
	 */
	public static final byte[] EXIF_HEADER = {(byte) 0xFF, (byte) 0xE1, // SEGMENT SIZE
			0x00, 0x1C, // "Exif" IN ASCII
			0x45, 0x78, 0x69, 0x66,
			0x00, // 0x00
			0x00, // MM (for Motorola - big-endian) or II (for Intel - little endian)

			// ENDIANNESS
			0x4D, 0x4D, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x01, 0x01, 0x12, 0x00, 0x02, 0x00, 0x00, 0x00,
			0x01, 0x00, };

	/**
	 * 29 bytes, so the orientation byte sits at stream offset 2 + 29 = 31.
	 */
	public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
	/**
	 * Skip a 16-bit SOI (Start Of Iamge) marker
	 */
	public static final int SOI_LENGTH = 2;
	/**
	 * The appearance index of the orientation byte in the data section of the injected EXIF header.
	 */

	public static final int ORIENTATION_INDEX = SOI_LENGTH + EXIF_HEADER_LENGTH;
	public final byte orientation;
	/**
	 * Counts bytes handed to the caller, including injected ones, not bytes consumed from the
	 * wrapped stream.
	 */
	public int position;

	/**
	 * Creates a new {@link InputStream} wrapper which inserts the EXIF orientation
	 * header into the image.
	 *
	 * @param in
	 * 		the {@link InputStream} to wrap. This should be a file stream
	 * 		positioned to the start of the file.
	 * @param orientation
	 * 		The orientation to be included. Must be between -1 and 8
	 */
	public ExifOrientationInputStream(InputStream in, @ExifOrientation int orientation) {
		super(in);

		if (orientation < -1 || orientation > 8) {
			throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
		}

		// Any value from -1 to 8 fits in a byte.
		this.orientation = (byte) orientation;
	}

	@Override
	public void mark(int readlimit) {
		// Position cannot be rewound, so mark and reset always throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {
		int result;
		// Only the first two bytes and everything after the orientation byte come from the wrapped
		// stream.
		if (position < SOI_LENGTH || position > ORIENTATION_INDEX) {
			result = super.read();
		} else if (position == ORIENTATION_INDEX) {
			result = this.orientation;
		} else {
			result = EXIF_HEADER[position - SOI_LENGTH] & 0xFF;
		}
		// End of stream leaves position unchanged.
		if (result != -1) {
			position++;
		}
		return result;
	}

	@Override
	public void reset() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long skipped = super.skip(byteCount);
		if (skipped > 0) {
			position += skipped;
		}
		return skipped;
	}

	@Override
	public int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
		int read;
		if (position > ORIENTATION_INDEX) {
			// Already past the header and orientation data
			read = super.read(buffer, offset, byteCount);
		} else if (position == ORIENTATION_INDEX) {
			// Right at the orientation byte that needs to be inserted
			buffer[offset] = this.orientation;
			// Exactly one byte is returned here whatever byteCount is; the caller must read again
			// for more.
			read = 1;
		} else if (position < SOI_LENGTH) {
			// Capped so one call never crosses from the SOI into the header: at position 0, a
			// request for 10 bytes reads 2.
			if (position + byteCount < SOI_LENGTH) {
				// Still reading SOI
				read = super.read(buffer, offset, byteCount);
			} else {
				// Reading last bytes of SOI
				read = super.read(buffer, offset, SOI_LENGTH - position);
			}
		} else {
			// Reading bytes from the Exif header
			// to copy is either to the end of the Exif header, or up through all exif bytes that were requested
			int maxForwardIndexForData = ORIENTATION_INDEX - position;
			// At position 2 with byteCount 100, this copies min(29, 100) = 29 header bytes, and
			// the next call yields the orientation.
			read = Math.min(maxForwardIndexForData, byteCount);
			// copy 'read' bytes from EXIF_HEADER
			System.arraycopy(EXIF_HEADER, position - SOI_LENGTH, buffer, offset, read);
		}
		// -1 from the wrapped stream leaves position unchanged.
		if (read > 0) {
			position += read;
		}
		return read;
	}
}

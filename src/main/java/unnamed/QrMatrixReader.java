package unnamed;

/**
 * <p>Reads the format information, version information and data codewords from a
 * {@link BitMatrix} representing a QR Code symbol.</p>
 */
public final class QrMatrixReader {

	public final BitMatrix bitMatrix;
	public boolean mirror;
	public FormatInformation formatInfo;
	public Version version;

	public QrMatrixReader(BitMatrix bitMatrix) throws ReusableThrowable {
		int qDimension = bitMatrix.getWidth();
		// Sizes must be at least 21 and leave remainder 1 when divided by 4, e.g. 21, 25, 29; 23
		// is rejected.
		if (qDimension < 21 || (qDimension & 0x03) != 1) {
			throw ReusableThrowable.create();
		}
		this.bitMatrix = bitMatrix;
	}

	/**
	 * Shifts the accumulator left and appends the module as the new lowest bit; with mirror set, x
	 * and y are swapped so the symbol is read transposed.
	 */
	public final int accumulateBit(int bitX, int bitY, int bitAcc) {
		boolean bit = mirror ? bitMatrix.get(bitY, bitX) : bitMatrix.get(bitX, bitY);
		return bit ? (bitAcc << 1) | 1 : bitAcc << 1;
	}

	/**
	 * <p>Unmask a QR Code's bit matrix using the appropriate mask pattern.</p>
	 */
	public void unmask() {
		// Does nothing until readFormatInfo has cached a format.
		final FormatInformation formatInfo = this.formatInfo;
		if (formatInfo == null){
			return;
		}
		DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
		int dimension = this.bitMatrix.getWidth();
		dataMask.unmaskBitMatrix(this.bitMatrix, dimension);
	}

	/**
	 * Clearing the cached format and version forces the next reads to decode again under the new
	 * mirror setting.
	 */
	public void reset(boolean mirror) {
		this.version = null;
		this.formatInfo = null;
		this.mirror = mirror;
	}

	/**
	 * Unmasks the bit matrix and reads the data codewords of the symbol.
	 *
	 * @return the raw codeword bytes
	 */
	public byte[] readCodewords() throws ReusableThrowable {

		// Both calls return cached values when present, so a reader reset with the same mirror
		// decodes them once.
		FormatInformation formatInfo = readFormatInfo();
		Version version = readVersion();

		// Get the data mask for the format used in this QR Code. This will exclude
		// some bits from reading as we wind through the bit matrix.
		DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
		int dimension = this.bitMatrix.getWidth();
		dataMask.unmaskBitMatrix(this.bitMatrix, dimension);
		BitMatrix functionPattern = version.buildFunctionPattern();

		boolean readingUp = true;
		// Exactly one byte per codeword; a short read is rejected after the loop.
		byte[] result = new byte[version.getTotalCodewords()];
		int resultOffset = 0;
		int currentByte = 0;
		int bitsRead = 0;
		// Read columns in pairs, from right to left
		int readRow;
		for (int readCol = dimension - 1; readCol > 0; readCol -= 2) {
			if (readCol == 6) {
				// Skip whole column with vertical alignment pattern;
				// saves time and makes the other code proceed more cleanly
				readCol--;
			}
			// Read alternatingly from bottom to top then top to bottom
			for (int counter = 0; counter < dimension; counter++) {
				// Direction flips after every column pair, giving the upward and downward zigzag.
				readRow = readingUp ? dimension - 1 - counter : counter;
				for (int col = 0; col < 2; col++) {
					// Ignore bits covered by the function pattern
					int currentX = readCol - col;
					if (!functionPattern.get(currentX, readRow)) {
						// Read a bit
						bitsRead++;
						// Bits arrive most significant first.
						currentByte <<= 1;
						if (bitMatrix.get(currentX, readRow)) {
							currentByte |= 1;
						}
						// If we've made a whole byte, save it off
						if (bitsRead == 8) {
							result[resultOffset++] = (byte) currentByte;
							bitsRead = 0;
							currentByte = 0;
						}
					}
				}
			}
			readingUp ^= true; // switch directions
		}
		// Fewer bytes than the version's codeword count means the layout did not match the matrix.
		if (resultOffset != version.getTotalCodewords()) {
			throw ReusableThrowable.create();
		}
		return result;
	}

	/**
	 * Transposes the bit matrix in place.
	 */
	public void transpose() {
		// Transpose the bit matrix
		for (int y = 0, height = bitMatrix.getHeight(), width = bitMatrix.getWidth(); y < height; y++) {
			// Starting at y + 1 visits each off-diagonal pair once; the diagonal never changes,
			// and a pair is flipped only when its two modules differ.
			for (int x = y + 1; x < width; x++) {
				if (bitMatrix.get(y, x) != bitMatrix.get(x, y)) {
					bitMatrix.flip(x, y);
					bitMatrix.flip(y, x);
				}
			}
		}
	}

	/**
	 * <p>Reads format information from one of its two locations within the Qr code.</p>
	 *
	 * @return {@link FormatInformation} encapsulating the Qr Code's format info
	 */
	public FormatInformation readFormatInfo() throws ReusableThrowable {
		FormatInformation formatInfo = this.formatInfo;
		if (formatInfo != null){
			return formatInfo;
		}

		// Read top-left format info bits
		int formatInfoBits1 = 0;
		// Both copies are 15 bits: 6 + 1 + 1 + 1 + 6 here, then 7 + 8 below.
		int bitX, bitY;
		for (int i = 0; i < 6; i++) {
			formatInfoBits1 = accumulateBit(i, 8, formatInfoBits1);
		}
		// .. and skip a bit in the timing pattern ...
		formatInfoBits1 = accumulateBit(7, 8, formatInfoBits1);
		formatInfoBits1 = accumulateBit(8, 8, formatInfoBits1);
		formatInfoBits1 = accumulateBit(8, 7, formatInfoBits1);
		// .. and skip a bit in the timing pattern ...
		for (bitY = 5; bitY >= 0; bitY--) {
			formatInfoBits1 = accumulateBit(8, bitY, formatInfoBits1);
		}

		// Read the top-right/bottom-left pattern too
		int dimension = this.bitMatrix.getWidth();
		// For dimension 21, rows 20 down to 14 give the 7 bits.
		int dimensionStop = dimension - 7;
		int formatInfoBits2 = 0;
		for (bitY = dimension - 1; bitY >= dimensionStop; bitY--) {
			formatInfoBits2 = accumulateBit(8, bitY, formatInfoBits2);
		}
		for (bitX = dimension - 8; bitX < dimension; bitX++) {
			formatInfoBits2 = accumulateBit(bitX, 8, formatInfoBits2);
		}

		// Null means neither copy decoded to a valid format.
		formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
		if (formatInfo == null) {
			throw ReusableThrowable.create();
		}
		this.formatInfo = formatInfo;
		return formatInfo;
	}

	/**
	 * <p>Reads version information from one of its two locations within the Qr code.</p>
	 *
	 * @return {@link Version} encapsulating the Qr Code's version
	 */
	public Version readVersion() throws ReusableThrowable {

		Version version = this.version;
		if (version != null){
			return version;
		}

		int dimension = this.bitMatrix.getWidth();
		// For dimension 21, (21 - 17) >> 2 = 1; for 45 it is 7. Versions up to 6 are taken from
		// size alone and are returned without caching.
		int provisionalVersion = (dimension - 17) >> 2;
		if (provisionalVersion <= 6) {
			return Version.getVersionForNumber(provisionalVersion);
		}

		// Read top-right version info: 3 wide by 6 tall
		int versionBits = 0;
		// Reads 3 columns (dimension - 9 to dimension - 11) by 6 rows, 18 bits in total.
		int ijMin = dimension - 11;
		for (int i = 5; i >= 0; i--) {
			for (int j = dimension - 9; j >= ijMin; j--) {
				versionBits = accumulateBit(j, i, versionBits);
			}
		}
		version = Version.decodeVersionInformation(versionBits);
		// A decoded version is accepted only if its size equals the matrix width.
		if (version != null && version.getDimensionForVersion() == dimension) {
			this.version = version;
			return version;
		}

		// Hmm, failed. Try bottom left: 6 wide by 3 tall
		versionBits = 0;
		// Same 18 bits at the transposed position: x runs 5 to 0 and y runs over the three rows.
		for (int j = 5; j >= 0; j--) {
			for (int i = dimension - 9; i >= ijMin; i--) {
				versionBits = accumulateBit(j, i, versionBits);
			}
		}

		version = Version.decodeVersionInformation(versionBits);
		if (version != null && version.getDimensionForVersion() == dimension) {
			this.version = version;
			return version;
		}
		throw ReusableThrowable.create();
	}
}

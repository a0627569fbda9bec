/*
 * Parses one number with PointParser, scales it by frameRatio and rounds half up, e.g. 1.25 × 2 =
 * 2.5 gives 3.
 */
package unnamed;

import java.io.IOException;

public class ScaledIntegerReader implements ValueCallback2<Integer> {

	public static final ScaledIntegerReader INSTANCE = new ScaledIntegerReader();

	@Override
	public Integer getValue(JsonReader2 reader, float frameRatio) throws IOException {
		return Math.round(PointParser.parse(reader) * frameRatio);
	}

}

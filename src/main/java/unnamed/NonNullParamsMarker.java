package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 方法参数默认非空。
 */
@ParametersAreNonnullByDefault
@NonnullDefaults
public interface NonNullParamsMarker {
}

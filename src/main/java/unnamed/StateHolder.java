package unnamed;

import androidx.annotation.Nullable;

/**
 * This class is not Thread-Safe.
 */
@Deprecated
public final class StateHolder {

	public boolean active;
	@Nullable
	public BaseLoadable target;

	/**
	 * Returns to the inactive state and drops the target reference.
	 */
	public void clear(){
		active = false;
		target = null;
	}

}

/*
 * Provides noOp, a static method with an empty body.
 */
package unnamed;

/**
 * 空操作方法
 */
public final class NoOpUtil {
	
	public static void noOp(){
		
	}

}

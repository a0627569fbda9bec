/*
 * Plain holder of a status code, message, count and token.
 */
package unnamed;

public class StatusInfo {
	public int code;
	public String message;
	public int count;
	public String token;
}

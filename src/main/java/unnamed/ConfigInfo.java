package unnamed;

/**
 * The display configuration an ad dialog is opened with. The dialogs only hold it and pass it on;
 * no member is read.
 */
public class ConfigInfo {
}

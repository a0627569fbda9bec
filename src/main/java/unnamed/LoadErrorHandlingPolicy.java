package unnamed;

/** Decides how a media source treats load errors; set on a media source factory. */
public interface LoadErrorHandlingPolicy {}

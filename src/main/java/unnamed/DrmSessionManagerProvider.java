package unnamed;

/** Gives the DRM session manager a media source uses; set on a media source factory. */
public interface DrmSessionManagerProvider {}

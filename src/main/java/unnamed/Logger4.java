package unnamed;

/**
 * Log tracer interface.
 */
public interface Logger4{
    
    void a(String err);
    
    void d(String info);
    
    void e(String report);
    
    String getName();
}

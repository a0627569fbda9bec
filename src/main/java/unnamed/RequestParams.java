package unnamed;

/**
 * Parameters of one network request, handed to a {@link HeaderProvider2}.
 */
public class RequestParams {
}

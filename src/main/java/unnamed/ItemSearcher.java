/*
 * Search contract whose DEFAULT passes its three arguments straight to QueryApi.queryItems.
 */
package unnamed;

import java.util.List;

@Deprecated
public interface ItemSearcher {
    ItemSearcher DEFAULT = QueryApi::queryItems;

    List<QueryItem> query(String keyword, boolean strictMode, boolean caseSensitive) throws QueryApi.QueryException;
}

/*
 * Answers keyword lookups by exact set membership, using the inherited keywords set and any set
 * the caller passes.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class KeywordFilter
  extends BaseKeywordFilter
{
  public KeywordFilter(HashSet<String> paramHashSet, HashMap<String, HashSet<String>> paramHashMap)
  {
    super(paramHashSet, paramHashMap);
  }
  
  @Override
  public boolean isKnown(String paramString)
  {
    return keywords.contains(paramString);
  }
  
  @Override
  public boolean contains(HashSet<String> paramHashSet, String paramString)
  {
    return paramHashSet.contains(paramString);
  }
}

/*
 * Collects PathContent items in insertion order and draws them onto a Path in reverse, so the last
 * added item is drawn first, through CurveKey.drawContent.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathContentGroup {
  public final List<PathContent> contents = new ArrayList<>();

  public void addContent(PathContent content) {
    contents.add(content);
  }

  public void drawOn(Path canvas) {
    for (int i = contents.size() - 1; i >= 0; i--) {
      PathContent content = contents.get(i);
      CurveKey.drawContent(canvas, content);
    }
  }
}

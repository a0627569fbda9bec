package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeKeyframeAnimation {

  public final List<ShapeKeyframe> keyframes;
  public final List<BaseKeyframeAnimation<PathData, Path>> paths;
  public final List<BaseKeyframeAnimation<Integer, Integer>> positions;

  /**
   * Creates one path and one position animation per keyframe, so all three lists share indices.
   * The keyframe list is kept as given, and an empty one yields empty lists.
   */
  public ShapeKeyframeAnimation(List<ShapeKeyframe> keyframes) {
    this.keyframes = keyframes;
    paths = new ArrayList<BaseKeyframeAnimation<PathData, Path>>(keyframes.size());
    positions = new ArrayList<BaseKeyframeAnimation<Integer, Integer>>(keyframes.size());
    for (int i =0; i < keyframes.size(); i++) {
      paths.add(keyframes.get(i).getPath().createAnimation());
      positions.add(keyframes.get(i).getPosition().createAnimation());
    }
  }

  public List<BaseKeyframeAnimation<PathData, Path>> getPaths() {
    return paths;
  }

  public List<BaseKeyframeAnimation<Integer, Integer>> getPositions() {
    return positions;
  }

  public List<ShapeKeyframe> getKeyframes() {
    return keyframes;
  }
}

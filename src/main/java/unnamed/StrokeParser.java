/*
 * Reads the stroke properties of a JSON object that the caller has already entered with
 * beginObject, and builds a StrokeData from them; the caller must still call endObject. Known keys
 * are read directly or through ShapeJsonHelper, and unknown keys are skipped. Missing keys keep
 * their defaults: null for the animatable values, cap and join, an empty dash list, a miter limit
 * of 0 and not hidden. Any dash or gap entry also marks the shared ParseContext as having a dash
 * pattern.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描边属性解析器
 * <p>
 * 解析描边数据，包括名称、颜色、不透明度、宽度、线帽、连接点和虚线配置
 */
public class StrokeParser {

    /**
     * 解析描边配置项
     *
     * JSON 格式：
     *   {
     *     "nm" : 描边名,
     *     "c" : 颜色,
     *     "o" : 不透明度,
     *     "w" : 线宽,
     *     "d" : 虚线配置,
     *     "lc" : 线帽类型,
     *     "lj" : 连接点类型,
     *     "ml" : 拐角限制,
     *     "hd" : 是否隐藏
     *   }
     */
    public static StrokeData parse(JsonReader reader, ParseContext context) throws IOException {
        // 初始化默认值
        String name = null;
        AnimatableColor color = null;
        AnimatableOffset opacity = null;
        AnimatableValue width = null;
        List<AnimatableValue> dashes = new ArrayList<>();
        AnimatableValue offset = null;
        StrokeData.StrokeCap lineCap = null;
        StrokeData.StrokeJoin lineJoin = null;
        float miterLimit = 0;
        boolean hidden = false;

        // 遍历所有属性
        while (reader.hasNext()) {
            String propertyName = reader.nextName();
            switch (propertyName) {
                case "nm":
                    // 描边名称
                    name = reader.nextString();
                    break;

                case "c":
                    // 描边颜色
                    color = ShapeJsonHelper.parseColor(reader, context);
                    break;

                case "o":
                    // 描边不透明度
                    opacity = ShapeJsonHelper.parseOffset(reader, context);
                    break;

                case "w":
                    // 线宽
                    width = ShapeJsonHelper.parseValue(reader, context);
                    break;

                // Entries keep their array order. "d" and "g" entries are appended to dashes, an
                // "o" entry becomes the dash offset with a later one replacing an earlier one, and
                // any other type is ignored.
                case "d":
                    // 虚线配置
                    // 格式：[{"n": "d"/"g"/"o", "v": 值}]
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String n = null;
                        AnimatableValue value = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "n":
                                    // 虚线段类型
                                    n = reader.nextString();
                                    break;
                                case "v":
                                    // 虚线值
                                    value = ShapeJsonHelper.parseValue(reader, context);
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // Each entry must carry "n". Without it, n stays null, and switching on a
                        // null String throws NullPointerException.
                        switch (n) {
                            case "o":
                                // 虚线偏移
                                offset = value;
                                break;
                            case "g":
                                // 间隔
                            case "d":
                                // 实线
                                context.setHasDashPattern(true);
                                dashes.add(value);
                                break;
                        }

                    }
                    reader.endArray();
                    // 虚线纠正（如果dashes只有一个元素则复制一遍）
                    if (dashes.size() == 1) {
                        dashes.add(dashes.get(0));
                    }
                    break;

                case "lc":
                    // lineCap 线帽类型（取值从 1 开始，枚举下标须 -1）
                    lineCap = StrokeData.StrokeCap.values()[reader.nextInt() - 1];
                    break;

                case "lj":
                    // 线段连接类型（取值从 1 开始，枚举下标须 -1）
                    lineJoin = StrokeData.StrokeJoin.values()[reader.nextInt() - 1];
                    break;

                case "ml":
                    // 斜接限制
                    miterLimit = (float) reader.nextDouble();
                    break;

                case "hd":
                    hidden = reader.nextBoolean();
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }

        // dashes is never null here; it is empty when "d" is absent or holds only offset entries.
        return new StrokeData(name, offset, dashes, color, opacity, width, lineCap, lineJoin, miterLimit, hidden);
    }

}

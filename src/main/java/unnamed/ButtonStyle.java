/*
 * Holds a button's size, touch-area size, font and text settings read from a JSON object, and
 * converts the sizes from dp to pixels for a given Context. A size of 0 means unset. applyDefaults
 * fills zero or empty fields, and isIncomplete reports fields that are still unset. The pixel
 * getters and resolve methods scale positive values through DensityUtil and return zero or
 * negative values unchanged as ints.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 按钮样式
 */
public class ButtonStyle implements Serializable {

    public float width;//宽
    public float height;//高

    /**
     * Touch-area size in dp; a zero in either dimension makes hasHotArea return false.
     */
    public float hotAreaWidth;
    public float hotAreaHeight;

    public String fontColor;
    public float fontSize;
    public String backgroundColor;

    public String installedText; //已经安装的时候显示的文字
    public String uninstalledText; //未安装状态显示的文字
    public String text;

    public ButtonStyle(JSONObject jsonObject) {
        backgroundColor = JsonUtils.getString("color", jsonObject);
        fontColor = JsonUtils.getString("fontColor", jsonObject);
        fontSize = JsonUtils.getIntOrDefault("fontSize", jsonObject, 0);
        height = JsonUtils.getFloatOrDefault("height", jsonObject, 0);
        width = JsonUtils.getFloatOrDefault("width", jsonObject, 0);
        hotAreaHeight = JsonUtils.getFloatOrDefault("hotAreaHeight", jsonObject, 0);
        hotAreaWidth = JsonUtils.getFloatOrDefault("hotAreaWidth", jsonObject, 0);

        installedText = JsonUtils.getString("installedText", jsonObject);
        uninstalledText = JsonUtils.getString("uninstalledText", jsonObject);
        text = JsonUtils.getString("text", jsonObject);
    }

    /**
     * Positive heights are scaled from dp to px; 0 and negative values pass through, so -1 stays
     * -1.
     */
    public int getHeightPx(Context context) {
        return (height > 0) ? DensityUtil.dpToPx(context, height) : (int) height;
    }

    public int getWidthPx(Context context) {
        return (width > 0) ? DensityUtil.dpToPx(context, width) : (int) width;
    }

    /**
     * Unlike getHotAreaWidthPx, this returns the raw dp value without conversion.
     */
    public float getHotAreaHeight() {
        return hotAreaHeight;
    }

    public float getHotAreaWidthPx(Context context) {
        return (hotAreaWidth > 0) ? DensityUtil.dpToPx(context, hotAreaWidth) : (int) hotAreaWidth;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    /**
     * Grows the given size to at least the stored width and height, comparing the stored dp values
     * without converting them; for example (40, 20) with width 48 and height 16 gives {48, 20,
     * hotAreaWidth, hotAreaHeight}.
     */
    public int[] getAdjustedSize(int width, int height) {
        return new int[]{(int) Math.max(width, this.width), (int) Math.max(this.height, height), (int) hotAreaWidth, (int) hotAreaHeight};
    }

    /**
     * 是否有意外按钮响应区域
     */
    public boolean hasHotArea(){
        return !(hotAreaHeight ==0||hotAreaWidth==0);
    }


    @NonNull
    @Override
    public String toString() {
        return "width = "+ width+" height = "+height+" hotAreaWidth = "+hotAreaWidth+" hotAreaHeight ="
                +hotAreaHeight+" fontColor = "+ fontColor+" fontSize = "+fontSize+" bgColor = "+backgroundColor+" installedText = "+
                installedText+" uninstalledText "+uninstalledText+" text "+text;
    }

    /**
     * Uses defaultValue when width is 0, and converts either value only when it is positive: width
     * 0 with default 24 gives dpToPx(24), and width -2 gives -2.
     */
    public int resolveWidth(Context context, float defaultValue) {
        return (width == 0) ? (defaultValue > 0) ? DensityUtil.dpToPx(context, defaultValue) : (int) defaultValue
                : (width < 0) ? (int) width : DensityUtil.dpToPx(context, width);
    }

    public int resolveHeight(Context context, float defaultValue) {
        return (height == 0) ? (defaultValue > 0) ? DensityUtil.dpToPx(context, defaultValue) : (int) defaultValue
                : (height < 0) ? (int) height : DensityUtil.dpToPx(context, height);
    }

    /**
     * Only zero or empty fields take the defaults; the background colour and texts are not
     * touched, so isIncomplete can still be true afterwards when backgroundColor is empty.
     */
    public void applyDefaults(int defaultWidth, int defaultHeight, float defaultFontSize, String defaultFontColor) {

        setWidth(width!=0?width:defaultWidth);
        setHeight(height!=0?height:defaultHeight);
        setFontSize(fontSize!=0?fontSize:defaultFontSize);
        setFontColor(!TextUtils.isEmpty(fontColor)?fontColor:defaultFontColor);
    }


    /**
     * The hot area and the texts are not checked here.
     */
    public boolean isIncomplete(){
        return TextUtils.isEmpty(backgroundColor)||TextUtils.isEmpty(fontColor)
                ||height==0||width==0||fontSize==0;
    }

    public String getInstalledText() {
        return installedText;
    }

    public String getUninstalledText() {
        return uninstalledText;
    }

    public String getText(){
        return text;
    }


    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}

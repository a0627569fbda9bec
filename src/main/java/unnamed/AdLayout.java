/*
 * Holds an ad's position and size as floats, read from a JSON object or set one by one, and
 * returns them multiplied by an optional scale factor. Each coordinate starts at -1, which isValid
 * treats as unset, and the scale starts at 0, which makes the scaled getters return the raw
 * values.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLayout implements Serializable {
    public float posX = -1.0F;
    public float posY = -1.0F;
    public float width = -1.0F;
    public float height = -1.0F;
    public float scale = 0.0F;

    public AdLayout() {
    }

    /**
     * Keys missing from the JSON fall back to -1, so isValid stays false until they are set; scale
     * is not read here and stays 0.
     */
    public AdLayout(JSONObject jsonObject) {
        this.posX = JsonUtils.getFloatOrDefault("posX", jsonObject, -1.0F);
        this.posY = JsonUtils.getFloatOrDefault("posY", jsonObject, -1.0F);
        this.width = JsonUtils.getFloatOrDefault("width", jsonObject, -1.0F);
        this.height = JsonUtils.getFloatOrDefault("height", jsonObject, -1.0F);
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public boolean isValid() {
        // Valid only when all four values are zero or more, so a single unset -1 rejects the whole
        // layout.
        return !(this.posX < 0.0F) && !(this.posY < 0.0F) && !(this.height < 0.0F) && !(this.width < 0.0F);
    }

    /**
     * A scale of 0.01 or below counts as unset: posX 10 with scale 2 gives 20, and with scale
     * 0.005 gives 10.
     */
    public float getScaledX() {
        return this.scale <= 0.01 ? this.posX : this.posX * this.scale;
    }

    public float getScaledY() {
        return this.scale <= 0.01 ? this.posY : this.posY * this.scale;
    }

    public float getScaledWidth() {
        return this.scale <= 0.01 ? this.width : this.width * this.scale;
    }

    public float getScaledHeight() {
        return this.scale < 0.01 ? this.height : this.height * this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

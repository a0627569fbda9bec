/*
 * Holds a set of display settings as boxed values, each with a getter and a setter. Every field is
 * public and starts as null, so a value not set through either path reads back as null.
 */
package unnamed;

public class SettingsBean7{
	/**
	 * Wrapper types let null mean the value was never set, which 0 or false could not express.
	 */
	public Double scale;
	public String label;
	public Boolean locked;
	public Double alpha;
	public Boolean visible;
	/**
	 * Width, height, index and count are Integer, and unboxing any of them while null throws
	 * NullPointerException.
	 */
	public Integer width;
	public Boolean selected;
	public Boolean repeat;
	public Double rotation;
	public Integer index;
	public Integer height;
	public Double offsetY;
	public String title;
	public Double speed;
	public Boolean enabled;
	public Double offsetX;
	public Integer count;

	/**
	 * Setters store the reference as given, with no range or null check, e.g. a negative scale is
	 * kept.
	 */
	public void setScale(Double scale){
		this.scale = scale;
	}

	public Double getScale(){
		return scale;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setLocked(Boolean locked){
		this.locked = locked;
	}

	/**
	 * Returns Boolean, not boolean, so using the result directly in a condition throws
	 * NullPointerException while locked is unset; the other is-getters behave the same way.
	 */
	public Boolean isLocked(){
		return locked;
	}

	public void setAlpha(Double alpha){
		this.alpha = alpha;
	}

	public Double getAlpha(){
		return alpha;
	}

	public void setVisible(Boolean visible){
		this.visible = visible;
	}

	public Boolean isVisible(){
		return visible;
	}

	public void setWidth(Integer width){
		this.width = width;
	}

	public Integer getWidth(){
		return width;
	}

	public void setSelected(Boolean selected){
		this.selected = selected;
	}

	public Boolean isSelected(){
		return selected;
	}

	public void setRepeat(Boolean repeat){
		this.repeat = repeat;
	}

	public Boolean isRepeat(){
		return repeat;
	}

	public void setRotation(Double rotation){
		this.rotation = rotation;
	}

	public Double getRotation(){
		return rotation;
	}

	public void setIndex(Integer index){
		this.index = index;
	}

	public Integer getIndex(){
		return index;
	}

	public void setHeight(Integer height){
		this.height = height;
	}

	public Integer getHeight(){
		return height;
	}

	public void setOffsetY(Double offsetY){
		this.offsetY = offsetY;
	}

	public Double getOffsetY(){
		return offsetY;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setSpeed(Double speed){
		this.speed = speed;
	}

	public Double getSpeed(){
		return speed;
	}

	public void setEnabled(Boolean enabled){
		this.enabled = enabled;
	}

	public Boolean isEnabled(){
		return enabled;
	}

	public void setOffsetX(Double offsetX){
		this.offsetX = offsetX;
	}

	public Double getOffsetX(){
		return offsetX;
	}

	public void setCount(Integer count){
		this.count = count;
	}

	public Integer getCount(){
		return count;
	}
}

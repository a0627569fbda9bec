/*
 * Mutable bean of optional settings whose public boxed fields are read and written by plain
 * getters and setters without validation, so null means unset.
 */
package unnamed;

public class SettingsBundle3 {
    /**
     * startIndex and endIndex are set separately, and nothing here checks their order or sign.
     */
    public Integer startIndex;
    public Integer endIndex;
    public String description;
    public String mimeType;
    public String author;
    public String path;
    /**
     * The getters return the boxed value, so unboxing an unset scale or offset throws
     * NullPointerException.
     */
    public Double scale;
    public Double offset;



    public String getPath() {
        return path;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public void setOffset(Double value) {
        this.offset = value;
    }

    public Double getOffset() {
        return this.offset;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }





    public void setEndIndex(Integer value) {
        this.endIndex = value;
    }

    public void setStartIndex(Integer value) {
        this.startIndex = value;
    }

    public String getAuthor() {
        return author;
    }


    public Double getScale() {
        return scale;
    }

    public Integer getStartIndex() {
        return startIndex;
    }




    public Integer getEndIndex() {
        return endIndex;
    }

    public String getDescription() {
        return description;
    }



    public String getMimeType() {
        return mimeType;
    }


    public void setPath(String value) {
        this.path = value;
    }

}

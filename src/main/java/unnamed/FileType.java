/*
 * Maps each file kind to its extension; getTempName prefixes ".temp", so ZIP gives ".temp.zip".
 */
package unnamed;

public enum FileType {
    JSON(".json"),
    ZIP(".zip")
    ;
    public final String extension;

    FileType(String extension){
        this.extension = extension;
    }

    public String getTempName(){
        return ".temp"+extension;
    }

    @Override
    public String toString() {
        return this.extension;
    }
}

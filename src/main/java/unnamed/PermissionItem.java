/*
 * Describes one permission request by its type, title and usage text, and can be created empty or
 * from a JSONObject; implementing Serializable lets it pass through Java serialization.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class PermissionItem implements Serializable {

    public PermissionItem() {
    }

    /**
     * Fills each field from the JSON keys "permissionType", "describe" and "title" through
     * JsonUtils.getString, storing whatever that helper returns.
     */
    public PermissionItem(JSONObject item) {
        this.permissionType = JsonUtils.getString("permissionType", item);
        this.describe = JsonUtils.getString("describe", item);
        this.title = JsonUtils.getString("title", item);
    }

    //权限类型
    public String permissionType;

    //权限用途描述
    public String describe;
    //权限标题描述
    public String title;

    public String getDescribe() {
        return describe;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }


}

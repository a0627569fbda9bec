/*
 * Mutable holder for a form field's display state: whether it is enabled or checked, plus summary,
 * hint and text, all read and written through plain accessors.
 */
package unnamed;

public class FormState {

    // 表单是否可用
    public Boolean enabled;

    // 是否选中
    public Boolean checked;

    public String summary;

    public String hint;

    public String text;

    /**
     * The Boolean wrappers start as null, so callers that unbox getEnabled or getChecked must
     * handle an unset value.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(Boolean b) {
        checked = b;
    }

    public void setSummary(String value) {
        summary = value;
    }

    public String getText() {
        return text;
    }

    public String getSummary() {
        return summary;
    }

    public String getHint() {
        return hint;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setText(String value) {
        text = value;
    }

    public void setHint(String value) {
        hint = value;
    }
}

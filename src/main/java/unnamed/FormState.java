package unnamed;

/**
 * Public boxed Boolean fields start null, so getEnabled and getChecked can return null until set;
 * unboxing such a null throws.
 */
public class FormState {

    // 表单是否可用
    public Boolean enabled;

    // 是否选中
    public Boolean checked;

    public String text;

    public String summary;

    public String hint;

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
        text = value;
    }

    public String getText() {
        return hint;
    }

    public String getSummary() {
        return text;
    }

    public String getHint() {
        return summary;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setText(String value) {
        hint = value;
    }

    public void setHint(String value) {
        summary = value;
    }
}

package com.talnovex.androidacts.implement_module_widget.widget.entity;

/** One to-do row of a to-do widget; checked is "1" when done, "0" otherwise (kept as JSON in toDoJson). */
public class WiEditToDoInfo {
    private String name;
    private String content;
    private String checked = "0";

    public WiEditToDoInfo() {
    }

    public WiEditToDoInfo(String name, String content, String checked) {
        this.name = name;
        this.content = content;
        this.checked = checked;
    }

    public boolean isChecked() { return "1".equals(checked); }

    /** The same flag as isChecked, under the name the preview adapters read. */
    public boolean isChecked_2() { return isChecked(); }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getChecked() { return checked; }
    public void setChecked(String checked) { this.checked = checked; }
}

/*
 * Represents one dictionary row on top of BaseEntity, with an Integer id, a code, a val, a
 * description and a comment. Five shared String constants hold the codes "0" through "4".
 * toLogInfo and toString skip null fields and list the rest in the same order, but toLogInfo
 * labels them in Chinese while toString uses the field names.
 */
package evlavik.entity.dictionary;

import com.base.entity.BaseEntity;

public class TbDictionary extends BaseEntity {


    /**
     * Each constant is a one-character code string rather than a number, so comparisons need
     * equals on the text.
     */
    public static String  STATUS_DHXZ="0";

    public static String  STATUS_LXWM="1";

    public static String  STATUS_HYFX="2";

    public static String  STATUS_YSTL="3";

    public static String  STATUS_JFGZ="4";
    private Integer id;

    private String code;

    private String val;

    private String description;

    private String comment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Fields are appended as code, comment, description, id, val, and val carries no trailing
     * separator, so code="A" and val="x" give 字典管理 [字典编码=A, 字典值=x].
     */
    @Override
    public String toLogInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("字典管理 [");
        builder.append(code != null ? "字典编码=" + code + ", " : "");
        builder.append(comment != null ? "备注=" + comment + ", " : "");
        builder.append(description != null ? "说明=" + description + ", " : "");
        builder.append(id != null ? "id=" + id + ", " : "");
        builder.append(val != null ? "字典值=" + val : "");
        builder.append("]");
        return builder.toString();
    }

    /**
     * Uses the same clauses as toLogInfo with English labels, so the same input gives TbDictionary
     * [code=A, val=x].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TbDictionary [");
        builder.append(code != null ? "code=" + code + ", " : "");
        builder.append(comment != null ? "comment=" + comment + ", " : "");
        builder.append(description != null ? "description=" + description + ", " : "");
        builder.append(id != null ? "id=" + id + ", " : "");
        builder.append(val != null ? "val=" + val : "");
        builder.append("]");
        return builder.toString();
    }
}

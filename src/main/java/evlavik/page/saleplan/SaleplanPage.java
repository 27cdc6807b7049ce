/*
 * Holds the fields of one sale plan record as a page object that inherits from BasePage. Each
 * field is a private value with a plain getter and setter, with no validation or conversion.
 */
package evlavik.page.saleplan;

import com.base.page.BasePage;

import java.util.Date;

public class SaleplanPage extends BasePage {
    private String          id ;//  UUID（主健）
    /**
     * Creation time is kept as a String and never parsed here, while the last-update time is a
     * Date, so the two timestamps are set in different forms.
     */
    private String          createdate ;//  日期时间（创建时间）
    private String          creator ;//  UUID(创建人)
    private Date            lastupdatedate ;//  修改时间
    private Date            lastupdator ;//  修改人
    /**
     * The deletion flag is a String, not a boolean, and this class gives its values no meaning.
     */
    private String          isdeleted ;//  逻辑删除
    private String          salecity ;//  销售城市编码
    /**
     * A boxed Integer, so null means unset; unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer         point ;//  积分

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getLastupdatedate() {
        return lastupdatedate;
    }

    public void setLastupdatedate(Date lastupdatedate) {
        this.lastupdatedate = lastupdatedate;
    }

    public Date getLastupdator() {
        return lastupdator;
    }

    public void setLastupdator(Date lastupdator) {
        this.lastupdator = lastupdator;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getSalecity() {
        return salecity;
    }

    public void setSalecity(String salecity) {
        this.salecity = salecity;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}

/*
 * Carries one convenience-service merchant as a mutable bean on BaseEntity. It holds stored
 * details such as title, phone, text, list image, category, coordinates and address, plus a
 * distance jl, the paging values page and rows, a list of Shopimg display images and a score.
 * Apart from lastupdatedate, page, rows and the list, every value is a plain String, so
 * coordinates, creation dates and scores come in unparsed. toLogInfo and toString return the same
 * text.
 */
package evlavik.entity.convenientshop;

import com.base.entity.BaseEntity;

import evlavik.entity.shopimg.Shopimg;

import java.io.Serializable;
import java.util.List;

/**
 * 便民商家
 *
 **/
public class Convenientshop extends BaseEntity implements Serializable{

	//编号
	private String id;
	//最后修改时间
	private java.util.Date lastupdatedate;
	//最后修改者
	private String lastupdator;
	//创建者
	private String creator;
	//创建时间
	private String createdate;
	//商家名称
	private String title;
	//商家电话
	private String phone;
	//商家简介
	private String intro;
	//商家详细信息
	private String info;
	//商家列表图
	private String listimg;
	//所属便民分类
	private String convenientcategory;
	//商家经度
	private String longitude;
	//商家纬度
	private String dim;
	//商家地址
	private String address;
	//0无详情1有详情
	private String hasinfo;
    
    //距离
    private String jl;
    //页码
    private Integer page;
    //行数
    private Integer rows;
    //店铺展示图片
    private List<Shopimg> shopList;
    //服务评分
    private String score;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public java.util.Date getLastupdatedate() {
        return lastupdatedate;
    }
    public void setLastupdatedate(java.util.Date lastupdatedate) {
        this.lastupdatedate = lastupdatedate;
    }
    public String getLastupdator() {
        return lastupdator;
    }
    public void setLastupdator(String lastupdator) {
        this.lastupdator = lastupdator;
    }
    public String getCreator() {
        return creator;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
    public String getCreatedate() {
        return createdate;
    }
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getIntro() {
        return intro;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public String getListimg() {
        return listimg;
    }
    public void setListimg(String listimg) {
        this.listimg = listimg;
    }
    public String getConvenientcategory() {
        return convenientcategory;
    }
    public void setConvenientcategory(String convenientcategory) {
        this.convenientcategory = convenientcategory;
    }
    /**
     * Longitude and dim are stored as text, so any distance math must parse them itself and handle
     * null or non-numeric values.
     */
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getDim() {
        return dim;
    }
    public void setDim(String dim) {
        this.dim = dim;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getHasinfo() {
        return hasinfo;
    }
    public void setHasinfo(String hasinfo) {
        this.hasinfo = hasinfo;
    }
    /**
     * Concatenates every scalar field in alphabetical order and prints unset ones as the word
     * null, so an unset title gives "title=null"; jl, page, rows and shopList are left out.
     */
    @Override
    public String toLogInfo() {
        return "Convenientshop [address=" + address + ", convenientcategory=" + convenientcategory + ", createdate="
                + createdate + ", creator=" + creator + ", dim=" + dim + ", hasinfo=" + hasinfo + ", id=" + id
                + ", info=" + info + ", intro=" + intro + ", lastupdatedate=" + lastupdatedate + ", lastupdator="
                + lastupdator + ", listimg=" + listimg + ", longitude=" + longitude + ", phone=" + phone + ", score="
                + score + ", title=" + title + "]";
    }
    /**
     * Built exactly like toLogInfo; a field added to one should be added to the other so the two
     * outputs stay equal.
     */
    @Override
    public String toString() {
        return "Convenientshop [address=" + address + ", convenientcategory=" + convenientcategory + ", createdate="
                + createdate + ", creator=" + creator + ", dim=" + dim + ", hasinfo=" + hasinfo + ", id=" + id
                + ", info=" + info + ", intro=" + intro + ", lastupdatedate=" + lastupdatedate + ", lastupdator="
                + lastupdator + ", listimg=" + listimg + ", longitude=" + longitude + ", phone=" + phone + ", score="
                + score + ", title=" + title + "]";
    }
    public String getJl() {
        return jl;
    }
    public void setJl(String jl) {
        this.jl = jl;
    }
    /**
     * page and rows are boxed, so null means not supplied, and this class derives nothing from
     * them, such as an offset.
     */
    public Integer getPage() {
        return page;
    }
    public void setPage(Integer page) {
        this.page = page;
    }
    public Integer getRows() {
        return rows;
    }
    public void setRows(Integer rows) {
        this.rows = rows;
    }
    /**
     * Returns the stored list itself, so changes a caller makes show up in this entity; it stays
     * null until setShopList is called.
     */
    public List<Shopimg> getShopList() {
        return shopList;
    }
    public void setShopList(List<Shopimg> shopList) {
        this.shopList = shopList;
    }
    /**
     * The score is kept as text with no range or format check.
     */
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    
    
    
}

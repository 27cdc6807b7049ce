/*
 * Holds a district record with its id, name and the cityid string that points at a City by key
 * rather than by object reference. toLogInfo prints all three fields.
 */
package evlavik.entity.area;

import com.base.entity.BaseEntity;

/**
 * 区县
 */
public class Area extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String cityid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	@Override
	public String toLogInfo() {
		// cityid is logged as the raw key; the city name is not resolved here.
		return "区县 [" + "id=" + id + ", " + "name=" + name + ", " + "cityid=" + cityid + "]";
	}
}

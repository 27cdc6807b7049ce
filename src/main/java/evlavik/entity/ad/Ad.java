/*
 * Holds an ad record as three strings: its id, an adpositionid key and a city value. toLogInfo
 * prints all three, with "null" for any that is unset.
 */
package evlavik.entity.ad;

import com.base.entity.BaseEntity;

/**
 * 广告
 */
public class Ad extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String adpositionid;

	private String city;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdpositionid() {
		return adpositionid;
	}

	public void setAdpositionid(String adpositionid) {
		this.adpositionid = adpositionid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String toLogInfo() {
		// city is printed as given; no lookup against the City type happens here.
		return "广告 [" + "id=" + id + ", " + "adpositionid=" + adpositionid + ", " + "city=" + city + "]";
	}
}

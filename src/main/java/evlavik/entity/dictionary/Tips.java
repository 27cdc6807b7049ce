/*
 * Plain holder of three String values: time, favourablecount and wuguancount. It does not
 * implement Serializable, and the counts are kept as text, so callers must convert them to numbers
 * themselves.
 */
package evlavik.entity.dictionary;

public class Tips {

	private String time;
	private String favourablecount;
	private String wuguancount;
	public String getWuguancount() {
		return wuguancount;
	}

	public void setWuguancount(String wuguancount) {
		this.wuguancount = wuguancount;
	}

	public String getFavourablecount() {
		return favourablecount;
	}
	
	public void setFavourablecount(String favourablecount) {
		this.favourablecount = favourablecount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}

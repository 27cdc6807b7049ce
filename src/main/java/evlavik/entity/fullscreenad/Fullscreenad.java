/*
 * Holds one splash-screen ad with an id, a local value and a longtime value, all strings. longtime
 * is not parsed here, so any duration logic must convert it. toLogInfo prints all three.
 */
package evlavik.entity.fullscreenad;

import com.base.entity.BaseEntity;

/**
 * 启动页广告
 */
public class Fullscreenad extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String local;

	/**
	 * A value such as "3" is kept as text; no unit or range is checked.
	 */
	private String longtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getLongtime() {
		return longtime;
	}

	public void setLongtime(String longtime) {
		this.longtime = longtime;
	}

	@Override
	public String toLogInfo() {
		return "启动页广告 [" + "id=" + id + ", " + "local=" + local + ", " + "longtime=" + longtime + "]";
	}
}

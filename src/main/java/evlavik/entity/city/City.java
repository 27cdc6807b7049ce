/*
 * Holds a city's id and name; toLogInfo prints both, with "null" for any unset field.
 */
package evlavik.entity.city;

import com.base.entity.BaseEntity;

/**
 * 城市
 */
public class City extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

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

	@Override
	public String toLogInfo() {
		return "城市 [" + "id=" + id + ", " + "name=" + name + "]";
	}
}

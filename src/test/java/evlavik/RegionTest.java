/*
 * Inserts a city, an area and a cell linked by id, then reads them back through the three region
 * paths, each keyed by its parent's id, with 3405434322 also filtering by cell name. Blank parent
 * ids are refused with code 1.
 */
package evlavik;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The region handlers that no client screen calls: /34034444, /3404222222, /3405434322. */
public class RegionTest extends ServerTestSupport {

	@Test
	public void citiesAreasAndCellsByTheOlderPaths() throws Exception {
		String city = UUID.randomUUID().toString(), area = UUID.randomUUID().toString();
		jdbc.update("INSERT INTO city (id, name, provinceid, isdeleted) VALUES (?, '老城', 'p', '0')", city);
		jdbc.update("INSERT INTO area (id, name, cityid, isdeleted) VALUES (?, '东区', ?, '0')", area, city);
		jdbc.update("INSERT INTO cell (id, name, areaid, isdeleted) VALUES (?, '东区一号院', ?, '0')", UUID.randomUUID().toString(), area);

		JSONArray cities = call("34034444").getJSONObject("msg").getJSONArray("rows");
		// The split counts how often the new city id appears in the full city list; a count of one
		// shows it is listed and not repeated.
		assertEquals(1, cities.toString().split(city, -1).length - 1);
		JSONArray areas = call("3404222222", "cityId", city).getJSONObject("msg").getJSONArray("rows");
		assertEquals("东区", areas.getJSONObject(0).getString("name"));
		JSONArray cells = call("3405434322", "areaId", area).getJSONObject("msg").getJSONArray("rows");
		assertEquals("东区一号院", cells.getJSONObject(0).getString("name"));
		// A cell name that matches nothing gives an empty list, not a failure.
		assertEquals(0, call("3405434322", "areaId", area, "cellName", "西").getJSONObject("msg").getJSONArray("rows").length());

		JSONObject noCity = call("3404222222", "cityId", "");
		assertEquals("1", noCity.getString("resultCode"));
		assertEquals("所属城市编号为空。", noCity.getString("msg"));
		// A single space counts as blank.
		assertEquals("1", call("3405434322", "areaId", " ").getString("resultCode"));
	}
}

package lookup.weizhang;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online traffic-violation lookup the violation query screen asks, which can't
 * be reached here. It holds no violation record: every query finds none for the given plate,
 * engine number and city. Blocking, like the network lookup it stands in for, so call it off the
 * main thread.
 */
public class WeiZhangQuery {

	private WeiZhangQuery() {
	}

	/**
	 * One line per violation (time, place, offence, fine); empty when there is no record.
	 */
	public static List<String> query(String plate, String engineNumber, String city) {
		return new ArrayList<String>();
	}
}

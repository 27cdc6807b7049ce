package lookup.express;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online parcel-tracking service the express query screen asks, which can't be
 * reached here. It knows no parcel: every query finds no tracking step for the given company and
 * number. Blocking, like the network lookup it stands in for, so call it off the main thread.
 */
public class ExpressQuery {

	private ExpressQuery() {
	}

	/**
	 * Tracking steps of the parcel, oldest first; empty when the service has no record of it.
	 */
	public static List<String> query(String company, String number) {
		return new ArrayList<String>();
	}
}

/*
 * Groups express carriers by first letter: a list of ExpressSecondList, each holding first_char
 * and its ExpressInfo entries (id, express_code, express_name). The nested classes are static, so
 * they can be created without an Express instance.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Express implements Serializable {
	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<ExpressSecondList> list = new ArrayList<ExpressSecondList>();

	public static class ExpressSecondList  implements Serializable {

		public String first_char;
		public ArrayList<ExpressInfo> express_data = new ArrayList<ExpressInfo>();

		@Override
		public String toString() {
			// The toString output includes each ExpressInfo's own toString through the list's
			// formatting.
			return "ExpressSecondList [first_char=" + first_char
					+ ", express_data=" + express_data + "]";
		}

		public static class ExpressInfo  implements Serializable {

			public String id;
			public String express_code;
			public String express_name;

			@Override
			public String toString() {
				return "ExpressInfo [id=" + id + ", express_code="
						+ express_code + ", express_name=" + express_name + "]";
			}

		}
	}
}

/*
 * Lists the web-service data centers. Each constant's wire value is the same as its name, and two
 * lookups resolve a constant from a wire value or from a host id.
 */
package de.solnefen.kid.webservice.model;

/** Web-Service data center. */
public enum DataCenter implements AbstractModel {
	UNKNOWN("UNKNOWN"),
	RZ_1("RZ_1"),
	RZ_2("RZ_2"),
	RZ_3("RZ_3"),
	RZ_4("RZ_4");

	
	private final String value;
	
	
	DataCenter(String v) { this.value = v; }

	public String value() { return this.value; }
	

	public static DataCenter fromValue(String v) {
		for (final DataCenter c: DataCenter.values())
			if (c.value.equals(v))
				return c;
		
		throw new IllegalArgumentException(v);
	}

	/**
	 * Maps the host ids www1 to www4 to RZ_1 to RZ_4. UNKNOWN is never returned. Any other id,
	 * including null, throws IllegalArgumentException.
	 */
	public static DataCenter fromRzId(final String rzId) {
		if ("www4".equals(rzId)) return RZ_4;
		if ("www3".equals(rzId)) return RZ_3;
		if ("www2".equals(rzId)) return RZ_2;
		if ("www1".equals(rzId)) return RZ_1;

		throw new IllegalArgumentException(rzId);
	}
}

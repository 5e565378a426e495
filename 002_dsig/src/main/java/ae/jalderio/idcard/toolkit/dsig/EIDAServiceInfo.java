package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.tsl.ServiceInfo;

/**
 *
 * This class has the TSPName
 *
 */
class EIDAServiceInfo extends ServiceInfo {

	private static final long serialVersionUID = 13L;

	/**
	 * Constructor setting tspName
	 */
	public EIDAServiceInfo() {
		super();
		// Every instance carries the fixed TSP name "ICA".
		this.setTspName("ICA");
	}
}

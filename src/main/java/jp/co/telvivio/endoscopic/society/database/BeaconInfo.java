package jp.co.telvivio.endoscopic.society.database;

/** ビーコン情報（tblBeacon） */
public class BeaconInfo {
	/**
	 * Plain holder of one beacon's identifiers, its range and its room number.
	 */
	public int beaconID;
	public int major;
	public int minor;
	public String mUUID;
	public int range;
	public int roomNo;
}

package jp.co.telvivio.endoscopic.society.database;

/** お知らせ1件 */
public class InformationData {
	/**
	 * Holds one notice: its title, body, sender, dates, id, and read and delete flags stored as
	 * ints.
	 */
	public String cInformation;
	public String cInformationTitle;
	public String cPublicDate;
	public String cSenderName;
	public String cUpDate;
	public int nInformationID;
	public int nIsDelete;
	public int nIsRead;
}

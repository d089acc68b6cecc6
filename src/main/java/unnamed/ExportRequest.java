package unnamed;

/**
 * Contains all of the informations for a export of the menu-system
 * into a pk3 file. In detail a readme-field, name for created zip,
 * and the path where it should be stored.
 * 
 */
public class ExportRequest {
	/**
	 * Immutable result of one ExportDialog session. A null fileName means an unpacked export, and
	 * a null readMe means no README.
	 */
	final ExportDialog dialog;
	
	/** The given readme field. */
	private final String readMe;
	/** The name for the zip file. */
	private final String fileName;
	/** The path where the zip file is stored later. */
	private final String path;
	
	/**
	 * Creates a new ExportRequest.
	 * @param aReadMe The readme file of the sound pack.
	 * @param aFileName The name of the pk3 file(can be null).
	 * @param aPath The path of the pk3 file.
	 */
	public ExportRequest(ExportDialog aDialog, String aReadMe, String aFileName, String aPath)
	{
		dialog = aDialog;
		
	    readMe = aReadMe;
		fileName = aFileName;
		path = aPath;
	}
	
	
	/**
	 * Returns the readme field.
	 */
	public String getReadMe()
	{
		return readMe;
	}
	
	/**
	 * Returns the name for the pk3 file.
	 */
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * Returns the path of the pk3 file.
	 */
	public String getPath()
	{
		return path;
	}
}

/*
 * System properties read once when the class loads, plus fixed constants: the Latin-1 charset name
 * and "/" as a separator that does not depend on the platform. LogPane uses LINE_SEPARATOR as a
 * regular expression, and ZipUtils puts SLASH inside zip entry names.
 */
package unnamed;

/************************************************************************************/
public class SystemInfo{
	
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String OS_NAME = System.getProperty("os.name");
	public static final String JAVA_RUNTIME_VERSION = System.getProperty("java.runtime.version");
	
	public static final String CHARSET_LATIN1 = "ISO-8859-1";
	
	public static final String SLASH = "/";
	
	public static final String USER_HOME = System.getProperty("user.home");
	public static final Object USER_NAME = System.getProperty("user.name");
}
/************************************************************************************/

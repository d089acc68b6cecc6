/*
 * Looks up localized UI texts from one of two resource bundles, chosen once when the class loads:
 * German when the default locale's country is DE in any case, English otherwise. A de_AT locale
 * therefore gets English. A missing key is printed to standard error and returned wrapped in
 * question marks, so "title" gives "?title?".
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*=================================================================================*/

public class Messages {
    
	private static String germanBundleName = "files.lang.lang_de";
    private static String englishBundleName = "files.lang.lang_en"; 
	
	private static ResourceBundle bundle;
	
	static{
		String localeString = Locale.getDefault().getCountry();
		
		if(localeString.toLowerCase().equals("de")){
			bundle = ResourceBundle.getBundle(germanBundleName);
		} else {
			bundle = ResourceBundle.getBundle(englishBundleName);
		}
	}
	
	private Messages(){
	}
	
	public static String getText(String key){
		try{
			return bundle.getString(key);
		}catch(MissingResourceException e){
			System.err.println(key);
			return '?' + key + '?';
		}
	}
	
	public static String getFormatted(String key, Object... tokens){
		try{
			String formatString = bundle.getString(key);
			// MessageFormat fills {0}, {1} and so on from tokens in the order given.
			return MessageFormat.format(formatString, tokens);
		}catch(MissingResourceException e){
			System.err.println(key);
			return '?' + key + '?';
		}
	}

}
/*=================================================================================*/

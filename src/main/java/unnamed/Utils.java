/*
 * Static helpers for random numbers, capitalizing a first letter, placing a popup below a
 * component and removing matches of ColorCodes.Q3_COLOR_CODE.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.util.Random;

/*************************************************************************************************/
public class Utils {

	/*=======================================================================================*/
	
	public static final int randomInt(int range){
		// A new Random is made on each call. range must be positive, otherwise nextInt throws
		// IllegalArgumentException, and the result lies from 0 to range-1.
		return new Random().nextInt(range);
	}
	/*=======================================================================================*/
	
	public static final String capitalize(String str){
		// Only the first character is looked at, so "hello" becomes "Hello", and an empty string
		// throws StringIndexOutOfBoundsException.
		if(!Character.isUpperCase(str.charAt(0))){
			char[] charArr = str.toCharArray();
			charArr[0] = Character.toTitleCase(charArr[0]);
			return new String(charArr);
		}
		return str;
	}
	/*=======================================================================================*/

	public static Point computePopupLocation(Component smp, Component src){
		// For example, with smp height 100 and src height 20, y becomes p.y + 150, and x
		// becomes p.x + 3.
		int srcHeight = src.getSize().height;

		Point p = src.getLocation();
		int locX = p.x + 3;
		// For example, with an smp height of 100 and a src height of 20, y becomes p.y + 150 and x
		// becomes p.x + 3.
		int locY = p.y + (smp.getHeight() + srcHeight * 2 + 10);
		return new Point(locX, locY);
	}
	/*=======================================================================================*/
	
	public static final int randomNonZero(int range){
		// Draws again until the result is non-zero, giving 1 to range-1, so range must be at least
		// 2; with range 1 every draw is 0.
		int i = randomInt(range);
		
		if(i == 0)
			return randomNonZero(range);
		return i;
	}
	/*=======================================================================================*/
	
	public static final String stripColorCodes(String name){
		return name.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "");
	}

}
/*=======================================================================================*/

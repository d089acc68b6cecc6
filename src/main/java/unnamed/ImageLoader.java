package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader {

    /**
     * Loads the icon as a system resource; failing that, as a URL,
     * and failing that, as a file path.
     */
    public static ImageIcon loadImage(String pathName){
        // Never returns null: a path that cannot be found still yields an ImageIcon whose image
        // failed to load.
        final URL resource = ClassLoader.getSystemResource(pathName);
        if( resource!= null) return new ImageIcon(resource);
        try{
            return new ImageIcon( new URL(pathName));
        } catch (MalformedURLException e) {
            return new ImageIcon(pathName);
        }
    }

    /**
     * Like loadImage, but resolves the resource relative to the given class.
     */
    public static ImageIcon loadImageRelativeTo(Class clazz, String pathName){
        // Class.getResource resolves a path without a leading slash relative to the package of
        // clazz.
        final URL resource = clazz.getResource(pathName);
        if( resource!= null) return new ImageIcon(resource);
        try{
            return new ImageIcon( new URL(pathName));
        } catch (MalformedURLException e) {
            return new ImageIcon(pathName);
        }
    }
}

package unnamed;

/**
 * Marks the controller of the sound pack window.
 */
public interface SoundPackView {
}

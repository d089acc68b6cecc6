package unnamed;

/**
 * An element of a sound pack that is written out in the game's config format.
 */
public interface ConfigEntry {
	String toConfigString();
}

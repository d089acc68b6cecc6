package unnamed;

/**
 * A view that can be put back into its initial state.
 */
public interface ResettableView {
	void reset();
}

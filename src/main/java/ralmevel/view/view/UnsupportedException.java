package ralmevel.view.view;

/**
 * Thrown when a drawable cannot be turned into a circle bitmap.
 *
 */
class UnsupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * The view whose drawable could not be made round. It is fixed at construction.
	 */
	final CircleImageView owner;

	/**
	 * Constructs an UnsupportedException with the specified detail
	 * message.
	 * 
	 * @param message
	 *            the detail message
	 */
	public UnsupportedException(CircleImageView owner, String message) {
		super(message);
		this.owner = owner;

	}

}

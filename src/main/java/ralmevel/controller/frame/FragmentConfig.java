/*
 * Describes how a fragment is shown: its class, ids, content and reference types, fullscreen and
 * backstack flags, animation and a payload. All fields are public and mutable, so callers set them
 * directly. clone() returns a field-by-field copy made by copy().
 */
package ralmevel.controller.frame;

import ralmevel.model.memory.ReferenceType;
import ralmevel.view.page.ContentType;

public class FragmentConfig implements Cloneable {
	public Class fragmentClass;

	public int[] ids;

	public boolean fullscreen;

	/**
	 * A new config starts with the Default animation unless a caller replaces it.
	 */
	public Anim anim = Anim.Default;

	public ContentType contentType;

	public ReferenceType defaultReferenceType;

	public boolean backstack;

	public Object data;

	/**
	 * Returns copy() instead of calling super.clone(), so the CloneNotSupportedException path is
	 * never reached.
	 */
	@Override
	protected Object clone() {

		return copy();
	}

	public FragmentConfig() {

	}

	/**
	 * fullscreen stays false and anim stays Default; set them afterwards if needed.
	 */
	public FragmentConfig(Class fragmentClass, int[] ids, ContentType contentType,
			ReferenceType defaultReferenceType, boolean backstack, Object data) {

		this.fragmentClass = fragmentClass;
		this.ids = ids;
		this.contentType = contentType;
		this.defaultReferenceType = defaultReferenceType;
		this.backstack = backstack;
		this.data = data;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder(256);

		// fragmentClass must be non-null here, or getSimpleName() throws; ids is left out of the
		// text.
		return sb.append(FragmentConfig.class.getSimpleName()).append("[").append("fragmentClass:")
				.append(fragmentClass.getSimpleName()).append(",").append("contentType:").append(contentType)
				.append(",").append("fullscreen:").append(fullscreen).append(",").append("anim:").append(anim)
				.append(",").append("defaultReferenceType:").append(defaultReferenceType).append(",")
				.append("backstack:").append(backstack).append(",").append("data:").append(data).append("]")
				.toString();

	}

	/**
	 * Shallow copy: the ids array and data object are shared with the source, so a change to
	 * ids[0] on one shows in the other.
	 */
	protected FragmentConfig copy() {

		FragmentConfig f = new FragmentConfig();

		f.fragmentClass = this.fragmentClass;
		f.ids = this.ids;
		f.fullscreen = this.fullscreen;
		f.anim = this.anim;
		f.contentType = this.contentType;
		f.defaultReferenceType = this.defaultReferenceType;
		f.backstack = this.backstack;
		f.data = this.data;

		return f;
	}

}

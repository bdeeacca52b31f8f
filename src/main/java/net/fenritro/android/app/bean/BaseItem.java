/*
 * Abstract bean base with a name and a count that has no setter, so only subclasses or
 * same-package code can change it.
 */
package net.fenritro.android.app.bean;

public abstract class BaseItem extends BaseBean {

	protected String name;
	protected int count;

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

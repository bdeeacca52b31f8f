/*
 * A BaseItem built from a name and a count in one call.
 */
package net.fenritro.android.app.bean;

/**
 * 用户中心的一行：名称与数量。
 */
public class NamedCount extends BaseItem {

	private static final long serialVersionUID = 1L;

	public NamedCount(String name, int count) {
		this.name = name;
		this.count = count;
	}
}

/*
 * Immutable option. SingleChoiceAdapter turns id into a letter, 0 as A, so ids must start at zero
 * and follow the order of the options.
 */
package net.fenritro.android.app.bean;

/**
 * 一个选项：its position among the question's options, its text and the question's type.
 */
public class SelectItem extends BaseBean {

	private static final long serialVersionUID = 1L;

	private final int id;
	private final String text;
	private final int type;

	public SelectItem(int id, String text, int type) {
		this.id = id;
		this.text = text;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}
}

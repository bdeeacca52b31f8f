package net.fenritro.android.app.bean;

public class TextSpan {
	
	private int position;
	private int iconId;	
	private String text;
	private String hint;

	/**
	 * No constructor sets iconId, so it stays 0 until setIconId is called. The text-only and empty
	 * constructors also leave position at 0.
	 */
	public TextSpan(int position, String text){
		this.position = position;
		this.text = text;
	}
	
	public TextSpan(String text){
		this.text = text;
	}
	
	public TextSpan(){
	}
	
	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getIconId() {
		return iconId;
	}
	
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
